/*
 * Carries a business-trip request. It holds the total days as text and as display text, a reason,
 * and a list of ApproveEvectionDetailDTOSBean legs. Each leg has start and end times, half-day
 * markers, an address and a sort value.
 */
package com.brarerix.oa.model.request.approval;

import java.util.List;

public class AddTravelDTO extends BaseAddApproveDTO {

    // 出差天数
    private String evectionDays;
    // 出差理由
    private String evectionReason;
    // 展示的出差天数
    private String displayEvectionDays;
    /**
     * Null until setApproveEvectionDetailDTOS is called; no list is created here.
     */
    private List<ApproveEvectionDetailDTOSBean> approveEvectionDetailDTOS;

    public void setDisplayEvectionDays(String displayEvectionDays) {
        this.displayEvectionDays = displayEvectionDays;
    }

    /**
     * The day count is a string and is not computed here from the legs' times.
     */
    public void setEvectionDays(String evectionDays) {
        this.evectionDays = evectionDays;
    }

    public void setEvectionReason(String evectionReason) {
        this.evectionReason = evectionReason;
    }

    public void setApproveEvectionDetailDTOS(List<ApproveEvectionDetailDTOSBean> approveEvectionDetailDTOS) {
        this.approveEvectionDetailDTOS = approveEvectionDetailDTOS;
    }

    /**
     * One leg of the trip, with a getter and a setter for every field.
     */
    public static class ApproveEvectionDetailDTOSBean {

        // 开始时间
        private Long beginTime;
        // 结束时间
        private Long endTime;

        /**
         * Half-day marker for the start, stored as given, with no fixed set of values checked.
         */
        private String beginPmAm;

        private String endPmAm;
        //出差地址
        private String evectionAddress;
        //排序
        private int sort;

        /**
         * sort is a primitive int, so legs that never set it all read 0 and share the same
         * position.
         */
        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getBeginPmAm() {
            return beginPmAm;
        }

        public void setBeginPmAm(String beginPmAm) {
            this.beginPmAm = beginPmAm;
        }

        public Long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Long beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndPmAm() {
            return endPmAm;
        }

        public void setEndPmAm(String endPmAm) {
            this.endPmAm = endPmAm;
        }

        public Long getEndTime() {
            return endTime;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public String getEvectionAddress() {
            return evectionAddress;
        }

        public void setEvectionAddress(String evectionAddress) {
            this.evectionAddress = evectionAddress;
        }
    }
}
