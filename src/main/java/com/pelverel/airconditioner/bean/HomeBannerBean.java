/*
 * Holds one banner: its id, photo id, photo path and link string.
 */
package com.pelverel.airconditioner.bean;

public class HomeBannerBean {
    public String id;
    public String photoId;
    public String photoPath;
    public String urlLink;
}
