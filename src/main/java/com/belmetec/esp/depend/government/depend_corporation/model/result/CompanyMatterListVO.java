/*
 * Holds one page of a company's matters: the total page count, the total record count and the
 * MatterBean rows. The outer class has getters only, so its values are set from outside, for
 * example by deserialization. MatterBean is an inner, non-static class, so creating one by hand
 * needs an outer instance, as in vo.new MatterBean().
 */
package com.belmetec.esp.depend.government.depend_corporation.model.result;

import java.util.List;

public class CompanyMatterListVO {

    /**
     * 总页数
     */
    private int pages;

    /**
     * 总记录数
     */
    private String total;

    /**
     * Has no setter and no initializer, so it stays null unless filled from outside; check before
     * iterating.
     */
    private List<MatterBean> list;

    /**
     * pages is a primitive int, so it reads 0, not null, when never set.
     */
    public int getPages() {
        return pages;
    }

    /**
     * total is a String while pages is an int, so callers must parse total before doing arithmetic
     * with it.
     */
    public String getTotal() {
        return total;
    }

    public List<MatterBean> getList() {
        return list;
    }

    public class MatterBean {
        /**
         * 服事id
         */
        private String id;

        /**
         * 创建时间
         */
        private String createTime;

        /**
         * 服事标题
         */
        private String itemTitle;

        /**
         * 承办厅局
         */
        private String undertakeDepartment;

        /**
         * 服事属性
         */
        private String packageByName;

        /**
         * 申报时间
         */
        private String beginAndEndTime;

        /**
         * 1：受理通过；2：退回；3：待受理；4：待签收；
         */
        private int itemStatus;

        /**
         * 服事状态 待受理，未通过，已退回等中文描述
         */
        private String itemStatusName;

        /**
         * 服事来源 重点民生工程办、在线乡村、12345转办
         */
        private String problemSourceName;

        /**
         * 服事创建人
         */
        private String createByName;

        /**
         * 服事描述
         */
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

        /**
         * One string covers the whole declaration period; this class does not split it into a
         * start and an end.
         */
        public String getBeginAndEndTime() {
            return beginAndEndTime;
        }

        public void setBeginAndEndTime(String beginAndEndTime) {
            this.beginAndEndTime = beginAndEndTime;
        }

        /**
         * Holds one of the codes documented on the field, 1 to 4; a row with no status reads 0,
         * which matches none of them.
         */
        public int getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
        }

        /**
         * The text name travels beside the numeric itemStatus; nothing here keeps the two in step.
         */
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
