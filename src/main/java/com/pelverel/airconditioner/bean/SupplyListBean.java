/*
 * Wraps one page of merchant supply entries in the page field. Each merchant carries its own goods
 * list, so the data nests three levels deep: page, then merchant, then goods.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class SupplyListBean {

    public PageDTO page;

    public class PageDTO {
        public int currPage;
        public Object extraParam;
        public int pageSize;
        public int totalCount;
        public int totalPage;
        public List<SupplyBean> list;

        /**
         * One merchant with its name, classification, logo, business hours and the goods it lists.
         */
        public class SupplyBean {
            public String businessHours;
            public String classificationName;
            public String logoPhotoPath;
            public String merchantId;
            public String name;
            public List<GoodsListDTO> goodsList;

            /**
             * One goods item. Its price is a string, so any arithmetic must parse it first.
             */
            public class GoodsListDTO {
                public String name;
                public String photoPath;
                public String price;
            }
        }
    }
}
