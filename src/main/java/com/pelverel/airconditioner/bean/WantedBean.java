/*
 * Holds one page of RecruitListBean entries, with the same shape as RecruitBean.
 */
package com.pelverel.airconditioner.bean;

import java.util.List;

public class WantedBean {

    public int currPage;
    public Object extraParam;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public List<RecruitListBean> list;

}
