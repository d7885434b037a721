/*
 * Holds a video sort entry's id, name and serial id.
 */
package com.pelverel.airconditioner.bean;

public class VideoSortDetailBean {
    public String id;
    public String name;
    public String serialId;
}
