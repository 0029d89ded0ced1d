/*
 * Generic page of meetings with total, page count and items. It has the same shape as PagingBase
 * but is a separate type, and it has getters only.
 */
package com.brarerix.oa.model.result.meeting;

import java.io.Serializable;
import java.util.List;

/**
 * 会议列表一页
 */
public class MeetingList<T> implements Serializable {
    private int total;
    private int pages;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<T> getList() {
        return list;
    }
}
