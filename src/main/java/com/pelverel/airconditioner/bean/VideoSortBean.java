/*
 * Holds a video category with price fields, a purchase flag, and a clickState flag that starts as
 * false.
 */
package com.pelverel.airconditioner.bean;

public class VideoSortBean {
    public String id;
    public String name;
    public String price;
    public String originalPrice;
    public int isPurchased;

    public boolean clickState = false;
}
