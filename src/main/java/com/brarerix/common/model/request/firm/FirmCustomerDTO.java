/*
 * Request that registers a firm as a customer of one or more teams. FirmId names the firm, and
 * customerList holds one CustomerTeam per team with its industry, status and star class. The list
 * is returned by reference, so edits through the getter reach this request.
 */
package com.brarerix.common.model.request.firm;

import java.util.List;

public class FirmCustomerDTO {

    private String firmId;
    private List<CustomerTeam> customerList;

    public String getFirmId() {
        return firmId;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public List<CustomerTeam> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<CustomerTeam> customerList) {
        this.customerList = customerList;
    }

    /**
     * Per-team customer settings; every field is set independently and nothing validates them.
     */
    public static class CustomerTeam {

        /**行业*/
        private String industryId;
        /**潜在客户，当前客户*/
        private String customerStatus;
        /**客户星级分类*/
        private int customerStarClass;
        /**
         * Team this customer entry belongs to.
         */
        private String teamId;

        public String getIndustryId() {
            return industryId;
        }

        public void setIndustryId(String industryId) {
            this.industryId = industryId;
        }

        public String getCustomerStatus() {
            return customerStatus;
        }

        public void setCustomerStatus(String customerStatus) {
            this.customerStatus = customerStatus;
        }

        public int getCustomerStarClass() {
            return customerStarClass;
        }

        public void setCustomerStarClass(int customerStarClass) {
            this.customerStarClass = customerStarClass;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

    }
}
