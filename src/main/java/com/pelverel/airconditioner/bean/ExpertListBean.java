/*
 * Wraps one page of ExpertBean results in the page field, beside the usual paging counters.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class ExpertListBean {

    public PageBean page;

    public class PageBean {
        public int currPage;
        public Object extraParam;
        public int pageSize;
        public int totalCount;
        public int totalPage;
        public List<ExpertBean> list;
    }
}
