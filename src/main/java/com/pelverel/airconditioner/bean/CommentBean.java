/*
 * A page of comments, with paging counters and its entries in list.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class CommentBean {


    public int currPage;
    public Object extraParam;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    /**
     * The entries are CommentListBean objects, not the nested ListBean type declared below.
     */
    public List<CommentListBean> list;

    /**
     * Entry shape with an integer score, comment text, author id, name and avatar, and photo
     * paths.
     */
    public static class ListBean {
        public int score;
        public String comment;
        public String gmtCreate;
        public String headImgPath;
        public String id;
        public String userId;
        public String userName;
        public List<String> photoPathList;

    }
}
