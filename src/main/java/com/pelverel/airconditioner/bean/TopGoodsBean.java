/*
 * Holds one goods item of a merchant, with photo, price string and timestamps.
 */
package com.pelverel.airconditioner.bean;

public class TopGoodsBean {
    public String gmtCreate;
    public String gmtModified;
    public String id;
    public String merchantId;
    public String name;
    public String photoId;
    public String photoPath;
    public String price;
    /**
     * A boxed Integer, so it may be null; unboxing a null value throws.
     */
    public Integer salesVolume;
}
