/*
 * Holds one page of service listings, with paging counters.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class ServiceBean {

    public int currPage;
    public Object extraParam;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public List<ListBean> list;

    /**
     * One service listing. Its score is a float, but latitude, longitude and distance are strings,
     * so any numeric use must parse them first.
     */
    public static class ListBean {
        public int status;
        public int type;
        /**
         * A float field; the listing's other numbers are ints or strings.
         */
        public float score;
        public String content;
        public String coverPhotoId;
        public String coverPhotoPath;
        public String detailPosition;
        public String headImgPath;
        public String id;
        public String latitude;
        public String position;
        public String serviceType;
        public String serviceTypeId;
        public String title;
        public String userName;
        public String distance;
        public String longitude;

    }
}
