/*
 * Holds one interaction item: publisher, time, title, and integer type, read and score fields. Its
 * content field is an untyped Object.
 */
package com.pelverel.airconditioner.bean;

public class InteractionListBean {


    public String headImgPath;
    public String id;
    public String publishTime;
    public String busId;
    public String publishName;
    public String title;
    public int busType;
    public int isRead;
    public int score;
    public Object content;

}
