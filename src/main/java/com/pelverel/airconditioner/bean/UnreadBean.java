/*
 * Holds a single integer count of unread notices.
 */
package com.pelverel.airconditioner.bean;

public class UnreadBean {
    public int unReadNoticeNum;
}
