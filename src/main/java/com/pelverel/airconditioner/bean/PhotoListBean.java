/*
 * Holds one photo as an id and path pair.
 */
package com.pelverel.airconditioner.bean;

public class PhotoListBean {
    public String photoId;
    public String photoPath;
}
