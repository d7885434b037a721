/*
 * Holds one video list entry: cover, title, unit price string, type, buyer count and purchase
 * flag.
 */
package com.pelverel.airconditioner.bean;

public class VideoListBean {

    public int buyersNum;
    public int isPurchased;
    public String coverPhotoPath;
    public String id;
    public String title;
    public String unitPrice;
    public int type;
}
