/*
 * Wraps a top-of-page summary in a single dataBrief object that holds a date label, a boundary
 * title, a list of department ids and a list of content items. Each content item has a title, a
 * string type, an Integer itemType, a skip flag and one or more value-unit pairs. For example, an
 * item may hold a single amount with its unit, or two counts side by side for customers and
 * contacts. Unlike the outer getter-only field, the nested classes have setters. A caller builds
 * the brief by filling DataContentListBean and ItemDetailListBean objects and passing the lists
 * into DataBriefBean.
 */
package com.brarerix.common.model.result.data_crm;

import java.util.List;

/**
 * Description 顶部图
 */
public class StatisticsPerformanceDataVO {


    /**
     * dataBrief : {"dataContentList":[{"type":"0","itemDetailList":[{"itemValue":"0.00","itemUnit":"万元"}],"skip":true,"itemTitle":"业绩GMV"},{"type":"","itemDetailList":[{"itemValue":"0","itemUnit":"单"}],"skip":true,"itemTitle":"业绩量"},{"type":"","itemDetailList":[{"itemValue":"0","itemUnit":"条"}],"skip":true,"itemTitle":"销售线索"},{"type":"","itemDetailList":[{"itemValue":"0","itemUnit":"条"}],"skip":true,"itemTitle":"销售机会"},{"type":"0","itemDetailList":[{"itemValue":"0","itemUnit":"户"},{"itemValue":"0","itemUnit":"位"}],"skip":true,"itemTitle":"客户/联系人"},{"itemDetailList":[{"itemValue":"0","itemUnit":"条"}],"skip":true,"itemTitle":"跟进数量"}],"dateStr":"今天","boundary_title":"距明天","deptIdList":[342]}
     */

    private DataBriefBean dataBrief;

    /**
     * Only a getter exists for dataBrief, so within this class it keeps its default null.
     */
    public DataBriefBean getDataBrief() {
        return dataBrief;
    }

    public static class DataBriefBean {
        /**
         * dataContentList : [{"type":"0","itemDetailList":[{"itemValue":"0.00","itemUnit":"万元"}],"skip":true,"itemTitle":"业绩GMV"},{"type":"","itemDetailList":[{"itemValue":"0","itemUnit":"单"}],"skip":true,"itemTitle":"业绩量"},{"type":"","itemDetailList":[{"itemValue":"0","itemUnit":"条"}],"skip":true,"itemTitle":"销售线索"},{"type":"","itemDetailList":[{"itemValue":"0","itemUnit":"条"}],"skip":true,"itemTitle":"销售机会"},{"type":"0","itemDetailList":[{"itemValue":"0","itemUnit":"户"},{"itemValue":"0","itemUnit":"位"}],"skip":true,"itemTitle":"客户/联系人"},{"itemDetailList":[{"itemValue":"0","itemUnit":"条"}],"skip":true,"itemTitle":"跟进数量"}]
         * dateStr : 今天
         * boundary_title : 距明天
         * deptIdList : [342]
         */

        private String dateStr;
        /**
         * The field and its accessors keep the underscore name, so any mapping based on accessor
         * names sees boundary_title rather than a camel-case form.
         */
        private String boundary_title;
        private List<DataContentListBean> dataContentList;
        /**
         * Department ids the brief covers; for example, the sample holds a single-element list
         * [342].
         */
        private List<Long> deptIdList;

        public String getDateStr() {
            return dateStr;
        }

        public String getBoundary_title() {
            return boundary_title;
        }

        public List<Long> getDeptIdList() {
            return deptIdList;
        }

        public List<DataContentListBean> getDataContentList() {
            return dataContentList;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        public void setBoundary_title(String boundary_title) {
            this.boundary_title = boundary_title;
        }

        public void setDeptIdList(List<Long> deptIdList) {
            this.deptIdList = deptIdList;
        }

        public void setDataContentList(List<DataContentListBean> dataContentList) {
            this.dataContentList = dataContentList;
        }

        /**
         * Distinct from the like-named class in StatisticsAddPerformanceDataVO; the two share
         * field names but not a type, so a list of one cannot be assigned to the other.
         */
        public static class DataContentListBean {
            private String itemTitle;
            private String type;
            private Integer itemType;

            public void setItemTitle(String itemTitle) {
                this.itemTitle = itemTitle;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setSkip(boolean skip) {
                this.skip = skip;
            }

            public void setItemType(Integer itemType) {
                this.itemType = itemType;
            }

            public void setItemDetailList(List<ItemDetailListBean> itemDetailList) {
                this.itemDetailList = itemDetailList;
            }

            /**
             * Holds one or more value-unit pairs; the customer/contact item in the sample uses
             * two, one per unit.
             */
            private List<ItemDetailListBean> itemDetailList;

            public String getItemTitle() {
                return itemTitle;
            }

            public String getType() {
                return type;
            }

            public boolean isSkip() {
                return skip;
            }

            public Integer getItemType() {
                return itemType;
            }

            public List<ItemDetailListBean> getItemDetailList() {
                return itemDetailList;
            }

            /**
             * Declared after its accessors; defaults to false when not set.
             */
            private boolean skip;

            /**
             * A single displayed value with its unit, both strings, for example "0.00" paired with
             * a money unit.
             */
            public static class ItemDetailListBean {

                public String getItemValue() {
                    return itemValue;
                }

                public String getItemUnit() {
                    return itemUnit;
                }

                private String itemValue;
                private String itemUnit;

                public void setItemValue(String itemValue) {
                    this.itemValue = itemValue;
                }

                public void setItemUnit(String itemUnit) {
                    this.itemUnit = itemUnit;
                }
            }
        }
    }
}
