/*
 * Paged result model for a list of service evaluations. It holds a page count, a total count and
 * one DependEvaluationBean per evaluated item, with display strings and the host department's star
 * rating. The outer class exposes only getters, while each bean has plain getters and setters.
 */
package com.belmetec.esp.depend.company.evaluate.model.result;

import java.util.List;

/**
 * 服务点评返回实体
 */
public class DependEvaluationListVO {


    private int pages;
    private int total;
    /**
     * Stays null until populated, so callers cannot assume an empty list when no rows came back.
     */
    private List<DependEvaluationBean> list;

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public List<DependEvaluationBean> getList() {
        return list;
    }


    /**
     * One row of the list. Its accessors read and write the fields with no checks, so nulls pass
     * straight through to whatever displays them.
     */
    public static class DependEvaluationBean {
        private String id;
        /**
         * The start date is kept as a plain string and never parsed here, so its format is
         * whatever the source supplied.
         */
        private String itemStartDate;
        private String itemTitle;
        private String problemTypeName;
        private String packageByPeopleName;
        private String undertakeDepartmentName;
        /**
         * An int, so it reads 0 when no value was ever set.
         */
        private int hostDepartmentStar;
        private String hostDepartmentEvaluationResult;
        private String serviceCommissioner;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItemStartDate() {
            return itemStartDate;
        }

        public void setItemStartDate(String itemStartDate) {
            this.itemStartDate = itemStartDate;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getProblemTypeName() {
            return problemTypeName;
        }

        public void setProblemTypeName(String problemTypeName) {
            this.problemTypeName = problemTypeName;
        }

        public String getPackageByPeopleName() {
            return packageByPeopleName;
        }

        public void setPackageByPeopleName(String packageByPeopleName) {
            this.packageByPeopleName = packageByPeopleName;
        }

        public String getUndertakeDepartmentName() {
            return undertakeDepartmentName;
        }

        public void setUndertakeDepartmentName(String undertakeDepartmentName) {
            this.undertakeDepartmentName = undertakeDepartmentName;
        }

        public int getHostDepartmentStar() {
            return hostDepartmentStar;
        }

        public void setHostDepartmentStar(int hostDepartmentStar) {
            this.hostDepartmentStar = hostDepartmentStar;
        }

        public String getHostDepartmentEvaluationResult() {
            return hostDepartmentEvaluationResult;
        }

        public void setHostDepartmentEvaluationResult(String hostDepartmentEvaluationResult) {
            this.hostDepartmentEvaluationResult = hostDepartmentEvaluationResult;
        }

        public String getServiceCommissioner() {
            return serviceCommissioner;
        }

        public void setServiceCommissioner(String serviceCommissioner) {
            this.serviceCommissioner = serviceCommissioner;
        }
    }
}
