/*
 * Holds one page of jobs as a page count and a list of nested ListEntity entries; the page has
 * only getters, while each entry has setters and is Serializable on its own.
 */
package com.brarerix.hrm.model.recruit;

import java.io.Serializable;
import java.util.List;

/**
 * 职务列表的一页
 */
public class PositionManagerVO {

    /**
     * Defaults to 0, and with no setter this class never assigns it itself.
     */
    private int pages;
    private List<ListEntity> list;

    public int getPages() {
        return pages;
    }

    /**
     * Returns the stored list itself, so setChecked on an element changes the entry held by this
     * page; null when no list was assigned.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * 一个职务；checked 是选择职务页里的选中状态，只在本地用。
     */
    public static class ListEntity implements Serializable {

        /**
         * 职务id
         */
        private String id;
        /**
         * 职务名称
         */
        private String name;
        /**
         * 职务状态："0" 未开启 "1" 招聘中 "2" 已关闭
         */
        private String status;
        /**
         * 用工形式
         */
        private String hireTypeName;
        /**
         * 用人部门
         */
        private String needDeptName;
        /**
         * 薪资范围
         */
        private String wageScopeName;
        /**
         * 工作城市
         */
        private String workCityName;
        /**
         * 工作经验
         */
        private String workExperienceName;
        /**
         * 负责人头像
         */
        private String headerUrl;
        /**
         * 负责人姓名
         */
        private String chargeName;
        /**
         * 公司名称
         */
        private String companyName;
        /**
         * 分享地址
         */
        private String jobShare;
        /**
         * 职务链接
         */
        private String jobUrl;
        /**
         * Defaults to false; as a non-transient field it travels with the entry when serialized.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        /**
         * Any id, null included, is stored; entries with equal ids are not merged or checked here.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Status comes back as text, so comparisons use equals with "1" and similar values, not
         * numeric tests.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * An entry holds display names such as this one without their ids, so the coded value
         * cannot be recovered from the entry alone.
         */
        public String getHireTypeName() {
            return hireTypeName;
        }

        public void setHireTypeName(String hireTypeName) {
            this.hireTypeName = hireTypeName;
        }

        public String getNeedDeptName() {
            return needDeptName;
        }

        public void setNeedDeptName(String needDeptName) {
            this.needDeptName = needDeptName;
        }

        public String getWageScopeName() {
            return wageScopeName;
        }

        public void setWageScopeName(String wageScopeName) {
            this.wageScopeName = wageScopeName;
        }

        public String getWorkCityName() {
            return workCityName;
        }

        public void setWorkCityName(String workCityName) {
            this.workCityName = workCityName;
        }

        public String getWorkExperienceName() {
            return workExperienceName;
        }

        public void setWorkExperienceName(String workExperienceName) {
            this.workExperienceName = workExperienceName;
        }

        /**
         * Avatar address as given, with no URL check.
         */
        public String getHeaderUrl() {
            return headerUrl;
        }

        public void setHeaderUrl(String headerUrl) {
            this.headerUrl = headerUrl;
        }

        public String getChargeName() {
            return chargeName;
        }

        public void setChargeName(String chargeName) {
            this.chargeName = chargeName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * jobShare and jobUrl are separate links; neither is built from the other or from the id.
         */
        public String getJobShare() {
            return jobShare;
        }

        public void setJobShare(String jobShare) {
            this.jobShare = jobShare;
        }

        public String getJobUrl() {
            return jobUrl;
        }

        public void setJobUrl(String jobUrl) {
            this.jobUrl = jobUrl;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Changes only this entry; other entries in the list keep their state, so single selection
         * needs the caller to clear the rest.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
