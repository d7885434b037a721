/*
 * Wraps one page of article summaries in the page field, together with the paging counters.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class InfoListBean {

    public InfoListBean.PageDTO page;

    public class PageDTO {
        public int currPage;
        public Object extraParam;
        public int pageSize;
        public int totalCount;
        public int totalPage;
        public List<InfoListBean.PageDTO.InfoEntity> list;
        /**
         * One summary entry with cover photo, title, publish time and read volume as a string;
         * unlike InfoBean, it has no content.
         */
        public class InfoEntity {
            public String coverPhotoId;
            public String coverPhotoPath;
            public String id;
            public String publishTime;
            public String readVolume;
            public String title;

        }
    }
}
