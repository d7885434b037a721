/*
 * Holds one full article: content, cover photo, title, category id, read volume as a string, and
 * creation, modification and publish times.
 */
package com.pelverel.airconditioner.bean;

public class InfoBean {


    public String content;
    public String coverPhotoId;
    public String coverPhotoPath;
    public String gmtCreate;
    public String gmtModified;
    public String id;
    public String informationClassificationId;
    public String publishTime;
    public String readVolume;
    public String title;

}
