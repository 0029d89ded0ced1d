/*
 * Carries one page of matters handled by service commissioners: a page count plus nested
 * RecordsBean rows. Every row field is a String, including the status and the problem type, so
 * nothing here converts codes to labels or parses the creation time.
 */
package com.belmetec.esp.common.services_commissioner.matter_list;

import java.io.Serializable;
import java.util.List;

/**
 * 服务专员的问题诉求分页结果。
 */
public class ServicesMatterListVO implements Serializable {
    private int pages;
    /**
     * Null until setRecords is called; the primitive pages field defaults to 0.
     */
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * A static nested class, so rows can be created and serialized without an outer
     * ServicesMatterListVO instance.
     */
    public static class RecordsBean implements Serializable {
        /**
         * This id is a String, while LogListBean.RecordsDTO uses a Long, so the two row types' ids
         * are not interchangeable.
         */
        private String id;
        private String itemTitle;
        private String itemStatusName;
        private String problemTypeName;
        private String serviceCommissioner;
        private String undertakeDepartment;
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getItemStatusName() {
            return itemStatusName;
        }

        public void setItemStatusName(String itemStatusName) {
            this.itemStatusName = itemStatusName;
        }

        public String getProblemTypeName() {
            return problemTypeName;
        }

        public void setProblemTypeName(String problemTypeName) {
            this.problemTypeName = problemTypeName;
        }

        public String getServiceCommissioner() {
            return serviceCommissioner;
        }

        public void setServiceCommissioner(String serviceCommissioner) {
            this.serviceCommissioner = serviceCommissioner;
        }

        public String getUndertakeDepartment() {
            return undertakeDepartment;
        }

        public void setUndertakeDepartment(String undertakeDepartment) {
            this.undertakeDepartment = undertakeDepartment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
