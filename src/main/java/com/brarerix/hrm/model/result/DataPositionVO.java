/*
 * Position result that pairs a total needed count with a nested page of position rows. The page
 * carries its own totals and list; each row gives job, organization, city, salary scope,
 * experience, employment type, needed count and a status, and the status alone can be changed
 * after loading.
 */
package com.brarerix.hrm.model.result;

import java.util.List;

public class DataPositionVO  {

    /**
     * Sits outside Page, so it is a separate figure from the page's totalCount; nothing here sums
     * it from the rows' needNum values.
     */
    private int needTotalNum;
    private Page page;

    public int getNeedTotalNum() {
        return needTotalNum;
    }

    /**
     * Returns null when no page was filled, so a chain like getPage().getList() needs a check at
     * each step.
     */
    public Page getPage() {
        return page;
    }

    public static class Page {

        private int totalCount;
        private int totalPages;
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String employType;
            private String jobId;
            private String jobName;
            private int needNum;
            private String organizationName;
            private String salaryScope;
            /**
             * Integer, so it can be null; the row's only setter replaces it, and passing null
             * clears it.
             */
            private Integer status;
            private String workCityName;
            private String workExperience;

            public String getEmployType() {
                return employType;
            }

            public String getJobId() {
                return jobId;

            }

            public String getJobName() {
                return jobName;
            }

            public int getNeedNum() {
                return needNum;
            }

            public String getOrganizationName() {
                return organizationName;
            }

            public String getSalaryScope() {
                return salaryScope;
            }

            public Integer getStatus() {
                return status;
            }

            public String getWorkCityName() {
                return workCityName;
            }

            public String getWorkExperience() {
                return workExperience;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }
        }
    }
}
