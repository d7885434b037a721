/*
 * Holds one blog post: text, author name and avatar, creation time, comment and like counts, and
 * photo paths.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class BlogInfoBean {

    public int commentNum;
    public int like;
    public int likeNum;
    public String content;
    public String createByName;
    public String gmtCreate;
    public String headImgPath;
    public String id;
    public List<String> photoPathList;

}
