/*
 * Holds one page of RecruitListBean entries, with paging counters.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class RecruitBean {

    public int currPage;
    public Object extraParam;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public List<RecruitListBean> list;

}
