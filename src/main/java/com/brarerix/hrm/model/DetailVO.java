/*
 * Staff archive details, here reduced to the list of contracts.
 */
package com.brarerix.hrm.model;

import java.util.List;

/**
 * 员工档案详情
 */
public class DetailVO {

    /**
     * 合同列表
     */
    private List<StaffContractVOSBean> staffContractVOS;

    /**
     * Returns null when no list has been set, so check before iterating.
     */
    public List<StaffContractVOSBean> getStaffContractVOS() {
        return staffContractVOS;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setStaffContractVOS(List<StaffContractVOSBean> staffContractVOS) {
        this.staffContractVOS = staffContractVOS;
    }

    /**
     * 一份合同
     */
    public static class StaffContractVOSBean {

        /**
         * 合同id
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
