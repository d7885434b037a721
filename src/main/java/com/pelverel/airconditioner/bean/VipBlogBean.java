/*
 * Holds one page of VIP blog posts, with paging counters.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class VipBlogBean {

    public int currPage;
    public Object extraParam;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public List<ListBean> list;

    /**
     * One post with text, author name and avatar, creation time, like and comment counts, and
     * photo paths.
     */
    public static class ListBean {
        public int like;
        public int likeNum;
        public int commentNum;
        public String content;
        public String gmtCreate;
        public String headImgPath;
        public String id;
        public String createByName;
        public List<String> photoPathList;
    }
}
