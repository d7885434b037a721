/*
 * Wraps one page of knowledge summaries in the page field, together with the paging counters.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class KnowledgeListBean {

    public PageBean page;

    public class PageBean {
        public int currPage;
        public Object extraParam;
        public int pageSize;
        public int totalCount;
        public int totalPage;
        public List<KnowBean> list;
        /**
         * One summary entry. Its readVolume is an int, while InfoListBean keeps read volume as a
         * string.
         */
        public class KnowBean {
            public String content;
            public String coverPhotoId;
            public String coverPhotoPath;
            public String id;
            public String publishTime;
            public String title;
            public int readVolume;
        }
    }
}
