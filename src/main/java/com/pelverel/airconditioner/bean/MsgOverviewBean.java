/*
 * Holds the last notice's title and time and an integer unread count.
 */
package com.pelverel.airconditioner.bean;

public class MsgOverviewBean {

    public String lastNoticeTime;
    public String lastNoticeTitle;
    public int unReadNum;
}
