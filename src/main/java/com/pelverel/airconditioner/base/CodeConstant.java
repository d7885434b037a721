/*
 * Shared string keys for login state and user credential values.
 */
package com.pelverel.airconditioner.base;

public interface CodeConstant {
    String isLogin="islogin";
    String token="token";
    String uid="uid";
    String mobile="mobile";
    String password="password";
}
