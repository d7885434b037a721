/*
 * Holds one recruitment summary: integer status, city, title, salary text, job content, poster
 * name and avatar, label strings and photo paths.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class RecruitListBean {
    public int status;
    public String city;
    public String id;
    public String jobContent;
    public String personalIntroduction;
    public String salary;
    public String title;
    public String userHeadImgPath;
    public String userName;
    public List<String> labelList;
    public List<String> photoPathList;
}
