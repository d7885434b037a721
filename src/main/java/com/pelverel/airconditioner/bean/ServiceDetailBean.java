/*
 * Holds the full detail of one service: contact details, position and string coordinates, service
 * type with its id, and content. Integer fields cover visit, status, type and collect, and photos
 * are PhotoListBean pairs.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class ServiceDetailBean {


    public String headImgId;
    public String id;
    public String city;
    public String cityId;
    public String contactName;
    public String detailPosition;
    public String headImgPath;
    public String latitude;
    public String position;
    public String serviceType;
    public String serviceTypeId;
    public String content;
    public String gmtCreate;
    public String longitude;
    public String contactInformation;
    public String title;
    public int isVisit;
    public int status;
    public int type;
    public int isCollect;
    public List<PhotoListBean> photoList;
}
