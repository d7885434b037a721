/*
 * Holds a single token string.
 */
package com.pelverel.airconditioner.bean;

public class LoginBean {


    public String token;

}
