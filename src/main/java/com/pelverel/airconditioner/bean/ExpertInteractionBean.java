/*
 * Holds one interaction record: a commenter's integer score, text and photos, the publisher's
 * name, avatar and time, and the target object's title, photo and double score.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class ExpertInteractionBean {

    public int score;
    public double objectScore;
    public String commentContent;
    public String headImgId;
    public String headImgPath;
    public String objectPhotoId;
    public String objectPhotoPath;
    public String objectTitle;
    public String publishName;
    public String publishTime;
    public List<String> commentPhotoPathList;

}
