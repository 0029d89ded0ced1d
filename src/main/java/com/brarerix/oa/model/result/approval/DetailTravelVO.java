/*
 * One stop of a business trip held in the approveEvectionDetails list of DetailAllVO: an address
 * plus start and end times, each with a time segment field.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;

public class DetailTravelVO implements Serializable {
    private String evectionAddress;//地址
    private String beginTime;//开始时间
    private String beginPmAm;//开始时间段
    private String endTime;//结束时间
    private String endPmAm;//结束时间段

    public String getEvectionAddress() {
        return evectionAddress;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getBeginPmAm() {
        return beginPmAm;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndPmAm() {
        return endPmAm;
    }

    /**
     * Only the two times have setters; the address and segments change through no method in this
     * class.
     */
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
