/*
 * Extends BaseDraftVO with the fields of a travel draft: a day count held twice as text, a reason,
 * and a list of detail entries. Each ApproveEvectionDetailDTOSBean describes one leg with a start
 * and end time, a separate half-day marker for each, and an address. The outer fields have only
 * getters, while the nested entries can be fully set.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;
import java.util.List;

public class DraftTravelVO extends BaseDraftVO {
    /**
     * Kept as a string separate from evectionDays; nothing here derives one from the other.
     */
    private String displayEvectionDays;
    private String evectionDays;
    private String evectionReason;
    private List<ApproveEvectionDetailDTOSBean> approveEvectionDetailDTOS;

    public String getDisplayEvectionDays() {
        return displayEvectionDays;
    }

    public String getEvectionDays() {
        return evectionDays;
    }

    public String getEvectionReason() {
        return evectionReason;
    }

    public List<ApproveEvectionDetailDTOSBean> getApproveEvectionDetailDTOS() {
        return approveEvectionDetailDTOS;
    }

    /**
     * Serializable in its own right. Each half-day marker pairs with its time field, so both must
     * be read together to know where a leg begins or ends.
     */
    public static class ApproveEvectionDetailDTOSBean  implements Serializable{
        private String beginPmAm;
        private String beginTime;
        private String endPmAm;
        private String endTime;
        private String evectionAddress;

        public String getBeginPmAm() {
            return beginPmAm;
        }

        public void setBeginPmAm(String beginPmAm) {
            this.beginPmAm = beginPmAm;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndPmAm() {
            return endPmAm;
        }

        public void setEndPmAm(String endPmAm) {
            this.endPmAm = endPmAm;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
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
