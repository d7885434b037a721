/*
 * Holds one video's detail. Prices are strings, while integer fields cover likes, collection,
 * purchase, type and buyer count. It also carries teacher information, its serial id and price,
 * and buyers' avatar paths.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class VideoBean {

    public int buyersNum;
    public int isLike;
    public String coverPhotoPath;
    public String favorablePrice;
    public String id;
    public int isCollect;
    public int isPurchased;
    public String introduction;
    public String serialId;
    public String serialPrice;
    public String teacherIntroduction;
    public String teacherHeadImgPath;
    public String videoPath;
    public int type;
    public String unitPrice;
    public String teacherName;
    public String title;
    public List<String> buyerUserHeadImgPath;

}
