/*
 * One page of current pairings: pages gives the page count and records the rows. Each RecordBean
 * carries an id, a create time and the same company, project and user entry types as
 * DependCurrentDetailVO, so a row holds the same kinds of entries as the detail but not its dates
 * or remark.
 */
package com.belmetec.esp.depend.government.depend_setting.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 当前包联分页结果。
 */
public class DependCurrentListVO implements Serializable {
    private int pages;
    /**
     * Null until set, so callers should handle null as well as an empty list.
     */
    private List<RecordBean> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordBean> records) {
        this.records = records;
    }

    /**
     * 一条包联：企业、项目、干部和创建时间。
     */
    public static class RecordBean implements Serializable {
        private String id;
        /**
         * Kept as text; no date parsing happens here.
         */
        private String createTime;
        /**
         * Uses the nested types of DependCurrentDetailVO, so changing those types changes this row
         * as well.
         */
        private List<DependCurrentDetailVO.CompanyInfo> companyInfoList;
        private List<DependCurrentDetailVO.ProjectInfo> projectInfoList;
        private List<DependCurrentDetailVO.UserInfo> userInfoList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<DependCurrentDetailVO.CompanyInfo> getCompanyInfoList() {
            return companyInfoList;
        }

        public void setCompanyInfoList(List<DependCurrentDetailVO.CompanyInfo> companyInfoList) {
            this.companyInfoList = companyInfoList;
        }

        public List<DependCurrentDetailVO.ProjectInfo> getProjectInfoList() {
            return projectInfoList;
        }

        public void setProjectInfoList(List<DependCurrentDetailVO.ProjectInfo> projectInfoList) {
            this.projectInfoList = projectInfoList;
        }

        public List<DependCurrentDetailVO.UserInfo> getUserInfoList() {
            return userInfoList;
        }

        public void setUserInfoList(List<DependCurrentDetailVO.UserInfo> userInfoList) {
            this.userInfoList = userInfoList;
        }
    }
}
