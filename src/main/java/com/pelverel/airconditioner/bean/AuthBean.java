/*
 * Holds three integer status codes for company, proficient and real-name authentication.
 */
package com.pelverel.airconditioner.bean;

public class AuthBean {
    public int companyAuthStatus;
    public int proficientAuthStatus;
    public int realNameAuthStatus;
}
