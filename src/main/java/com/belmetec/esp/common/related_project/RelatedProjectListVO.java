/*
 * Holds one page of related projects: a total count, a page count, and a list of rows of the
 * nested ListBean type. The getters return the stored list itself, so changes made to it affect
 * this result.
 */
package com.belmetec.esp.common.related_project;

import java.io.Serializable;
import java.util.List;

/**
 * 关联项目分页结果。
 */
public class RelatedProjectListVO implements Serializable {
    /**
     * Both counts are primitive ints that default to 0, and nothing here relates total to pages or
     * to the list's size.
     */
    private int total;
    private int pages;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so rows need no enclosing result instance and can be built or serialized on
     * their own; it must stay Serializable because the outer list holds it and is serialized with
     * it.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String projectName;
        private String projectLevelName;
        /**
         * totalInvestment is text, so sums or comparisons need parsing first; a null or
         * non-numeric value makes Double.parseDouble throw.
         */
        private String totalInvestment;
        private String bindCompanyName;
        private String baoKaoNames;
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectLevelName() {
            return projectLevelName;
        }

        public void setProjectLevelName(String projectLevelName) {
            this.projectLevelName = projectLevelName;
        }

        public String getTotalInvestment() {
            return totalInvestment;
        }

        public void setTotalInvestment(String totalInvestment) {
            this.totalInvestment = totalInvestment;
        }

        public String getBindCompanyName() {
            return bindCompanyName;
        }

        public void setBindCompanyName(String bindCompanyName) {
            this.bindCompanyName = bindCompanyName;
        }

        public String getBaoKaoNames() {
            return baoKaoNames;
        }

        public void setBaoKaoNames(String baoKaoNames) {
            this.baoKaoNames = baoKaoNames;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
