/*
 * Holds one page of cadres: a page count plus a records list of nested DependCadreBean rows. Each
 * row holds a name, a logo URL, a department, a post, a phone and a start date, all as unvalidated
 * strings. The phone is not formatted and the date is not parsed in this file.
 */
package com.belmetec.esp.depend.company.depend_cadre.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 包联干部分页结果。
 */
public class DependCadreVO implements Serializable {
    private int pages;
    /**
     * Named records, like SelectManyCompanyVO, and null until setRecords is called.
     */
    private List<DependCadreBean> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<DependCadreBean> getRecords() {
        return records;
    }

    public void setRecords(List<DependCadreBean> records) {
        this.records = records;
    }

    /**
     * 一名包联干部。
     */
    public static class DependCadreBean implements Serializable {
        private String name;
        private String logoUrl;
        private String dept;
        private String post;
        /**
         * Kept as given; nothing here checks its format.
         */
        private String phone;
        /**
         * A String, so comparing two start dates here would compare text, not dates.
         */
        private String startDate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getDept() {
            return dept;
        }

        public void setDept(String dept) {
            this.dept = dept;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }
}
