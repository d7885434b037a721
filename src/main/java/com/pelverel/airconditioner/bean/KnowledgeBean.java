/*
 * Holds one knowledge article: integer collect, charge, purchase and read-volume fields, a price
 * string, and buyers' avatar paths.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class KnowledgeBean {

    public int isCollect;
    public int isCharge;
    public int isPurchased;
    public int readVolume;
    public String content;
    public String price;
    public String id;
    public String publishTime;
    public String title;
    public List<String> buyerHeadImgPathList;

}
