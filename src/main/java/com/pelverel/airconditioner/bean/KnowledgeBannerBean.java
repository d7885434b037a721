/*
 * Holds a knowledge banner's id, title, photo id and photo path.
 */
package com.pelverel.airconditioner.bean;

public class KnowledgeBannerBean {
    public String id;
    public String title;
    public String bannerPhotoId;
    public String bannerPhotoPath;
}
