/*
 * Holds one page of project matters: a total, a page count and the MatterBean rows on this page.
 * The outer object only has getters, while each MatterBean has a getter and a setter for every
 * field, so rows can be built or edited in place. Because getList returns the field itself,
 * editing a row obtained from it changes the row held here.
 */
package com.belmetec.esp.model.result;

import java.util.List;

public class ProjectMatterListVO {

    /**
     * Kept as text while pages is an int, so a caller that needs a number must parse it and handle
     * a null or non-numeric value.
     */
    private String total;
    private int pages;
    private List<MatterBean> list;

    public int getPages() {
        return pages;
    }

    public String getTotal() {
        return total;
    }

    public List<MatterBean> getList() {
        return list;
    }

    /**
     * Non-static inner class, so code outside this type can only create one through an existing
     * ProjectMatterListVO instance, as in outer.new MatterBean().
     */
    public class MatterBean {

        private String id;
        private String itemTitle;
        private String undertakeDepartment;
        private String packageByName;
        /**
         * The start and end share one string; nothing here splits or validates it.
         */
        private String beginAndEndTime;
        /**
         * The numeric status travels with itemStatusName, its display text; each has its own
         * setter, so keeping the two consistent is left to the caller.
         */
        private int itemStatus;
        private String itemStatusName;
        private String problemSourceName;
        private String createTime;
        private String createByName;
        private String itemDesc;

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

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getUndertakeDepartment() {
            return undertakeDepartment;
        }

        public void setUndertakeDepartment(String undertakeDepartment) {
            this.undertakeDepartment = undertakeDepartment;
        }

        public String getPackageByName() {
            return packageByName;
        }

        public void setPackageByName(String packageByName) {
            this.packageByName = packageByName;
        }

        public String getBeginAndEndTime() {
            return beginAndEndTime;
        }

        public void setBeginAndEndTime(String beginAndEndTime) {
            this.beginAndEndTime = beginAndEndTime;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
        }

        public String getItemStatusName() {
            return itemStatusName;
        }

        public void setItemStatusName(String itemStatusName) {
            this.itemStatusName = itemStatusName;
        }

        public String getProblemSourceName() {
            return problemSourceName;
        }

        public void setProblemSourceName(String problemSourceName) {
            this.problemSourceName = problemSourceName;
        }

        public String getCreateByName() {
            return createByName;
        }

        public void setCreateByName(String createByName) {
            this.createByName = createByName;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public void setItemDesc(String itemDesc) {
            this.itemDesc = itemDesc;
        }
    }
}
