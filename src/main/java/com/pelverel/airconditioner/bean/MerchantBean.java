/*
 * Holds a merchant profile: classification, contact details, location, opening and closing times,
 * logo, registration time and a list of photos.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class MerchantBean {

    public String businessHours;
    public String classificationId;
    public String classificationName;
    public String closingTime;
    public String contactInformation;
    public String contactName;
    public String detailLocation;
    public String introduction;
    public String location;
    public String logoPhotoPath;
    public String merchantId;
    public String name;
    public String openingTime;
    public String registrationTime;
    public List<PhotoBean> photoList;

    /**
     * Each photo is an id and path pair. As a non-static inner class, each instance belongs to an
     * enclosing MerchantBean.
     */
    public class PhotoBean {
        public String photoId;
        public String photoPath;
    }
}
