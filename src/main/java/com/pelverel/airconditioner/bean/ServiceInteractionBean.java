/*
 * Holds one interaction record shaped like ExpertInteractionBean, except that objectScore is a
 * float instead of a double.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class ServiceInteractionBean {


    public float objectScore;
    public int score;
    public String headImgId;
    public String headImgPath;
    public String objectPhotoId;
    public String objectPhotoPath;
    public String objectTitle;
    public String commentContent;
    public String publishName;
    public String publishTime;
    public List<String> commentPhotoPathList;
}
