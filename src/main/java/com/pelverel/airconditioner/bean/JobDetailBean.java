/*
 * Holds the full detail of one job posting as flat public fields. Many attributes come twice, as a
 * code or id and as text, such as cityId and city, educationId and education, sex and sexText, or
 * workNature and workNatureText. Latitude and longitude are strings. Photos are PhotoListBean
 * pairs of id and path.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class JobDetailBean {


    public String headImgId;
    public String id;
    public String city;
    public String cityId;
    public String company;
    public String companyId;
    public String contactAgeText;
    public String contactName;
    public String currentStateText;
    public String detailLocation;
    public String education;
    public String educationId;
    public String experience;
    public String experienceId;
    public String jobContent;
    public String latitude;
    public String location;
    public String longitude;
    public String personalIntroduction;
    public String position;
    public String salary;
    public String salaryId;
    public String sexText;
    public String title;
    public String userHeadImgPath;
    public String userName;
    public String workNatureText;
    public String contactInformation;
    public int contactAge;
    public int isCollect;
    public int sex;
    public int status;
    public int workNature;
    public List<String> labelList;
    public List<PhotoListBean> photoList;
}
