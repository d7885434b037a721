/*
 * One page of blog comments: paging counters plus the comment entries in list.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class BlogCommentBean {

    public int currPage;
    public Object extraParam;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public List<ListBean> list;

    /**
     * One comment with its text, author name, avatar path, creation time, and two integer fields,
     * like and likeNum.
     */
    public static class ListBean {
        public int like;
        public int likeNum;
        public String comment;
        public String createBy;
        public String createByName;
        public String gmtCreate;
        public String headImgPath;
        public String id;
        public String vipArticleId;
    }
}
