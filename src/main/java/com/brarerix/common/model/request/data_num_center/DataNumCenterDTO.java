/*
 * Holds a begin and end string for the query period, set through setters with no parsing or order
 * check.
 */
package com.brarerix.common.model.request.data_num_center;

/**
 * 数据中心的查询时间段。
 */
public class DataNumCenterDTO {
    private String begin;
    private String end;

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
