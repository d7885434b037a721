/*
 * Holds one comment with an integer score, two text fields, author fields, two time strings and
 * two separate photo-path lists.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class CommentListBean {

    public int score;
    public String comment;
    public String evaluation;
    public String gmtCreate;
    public String headImgPath;
    public String id;
    public String publishTime;
    public String userId;
    public String userName;
    public List<String> evaluationPhotoPathList;
    public List<String> photoPathList;

}
