/*
 * Bundles a list of growth entries with one contract entry; both nested static types carry only a
 * String id, and every accessor stores or returns the reference unchanged.
 */
package com.brarerix.hrm.model;

import java.util.List;

/**
 * 员工档案：成长记录与当前合同。
 */
public class StaffInfoVO {

    /**
     * 成长记录
     */
    private List<StaffGrowthVOSBean> staffGrowthVOS;
    /**
     * 当前合同
     */
    private StaffContractVOBean staffContractVO;

    public List<StaffGrowthVOSBean> getStaffGrowthVOS() {
        return staffGrowthVOS;
    }

    /**
     * Keeps the list reference passed in, null included, so later changes to that list are seen
     * through getStaffGrowthVOS.
     */
    public void setStaffGrowthVOS(List<StaffGrowthVOSBean> staffGrowthVOS) {
        this.staffGrowthVOS = staffGrowthVOS;
    }

    public StaffContractVOBean getStaffContractVO() {
        return staffContractVO;
    }

    /**
     * Null is accepted, and getStaffContractVO then returns null when no contract was set.
     */
    public void setStaffContractVO(StaffContractVOBean staffContractVO) {
        this.staffContractVO = staffContractVO;
    }

    /**
     * 一条成长记录
     */
    public static class StaffGrowthVOSBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * 当前合同
     */
    public static class StaffContractVOBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
