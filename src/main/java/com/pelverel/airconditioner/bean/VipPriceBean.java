/*
 * Holds a VIP price option: id, name, price and original price as strings.
 */
package com.pelverel.airconditioner.bean;

public class VipPriceBean {
    public String id;
    public String name;
    public String price;
    public String originalPrice;

}
