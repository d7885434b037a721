/*
 * Holds an expert profile: identity, contact, score as a string, work age as an int, text fields
 * for experience, three integer auth flags, and lists of certificate paths and skills.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class ExpertBean {

    public String id;
    public String userId;
    public String name;
    public String headImgPath;
    public String score;
    public String phone;
    public int workAge;
    public String workExperience;
    public String expertiseArea;
    public String achievementExperience;
    public int isIdentityAuth;
    public int isCertificateAuth;
    public int isVipAuth;
    public List<String> certificatePath;
    public List<String> skillList;
}
