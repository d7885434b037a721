/*
 * Holds a user's profile fields. Integer fields flag company settlement, merchant settlement, VIP
 * status and sex.
 */
package com.pelverel.airconditioner.bean;

public class UserBean {

    public String birthday;
    public String headImgId;
    public String headImgPath;
    public String id;
    public String name;
    public String phone;
    public String vipEndTime;
    public String wechatNumber;
    public int isCompanySettled;
    public int isMerchantSettled;
    public int isVip;
    public int sex;
}
