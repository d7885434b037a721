/*
 * Holds one system message: title, content, publish time and an integer read flag.
 */
package com.pelverel.airconditioner.bean;

public class SysMsgListBean {

    public int isRead;
    public String publishTime;
    public String content;
    public String id;
    public String title;
}
