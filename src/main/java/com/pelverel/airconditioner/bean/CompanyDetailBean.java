/*
 * Holds a company profile. Financing status, industry and size each come as display text plus a
 * matching id. The profile ends with a list of the company's recruitment entries.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class CompanyDetailBean {

    public String companyId;
    public String financingStatus;
    public String financingStatusId;
    public String industry;
    public String industryId;
    public String introduction;
    public String legalPersonName;
    public String logoPhotoId;
    public String logoPhotoPath;
    public String name;
    public String registrationCapital;
    public String registrationTime;
    public String size;
    public String sizeId;
    /**
     * Reuses the same entry type that RecruitBean and WantedBean page through.
     */
    public List<RecruitListBean> recruitList;

}
