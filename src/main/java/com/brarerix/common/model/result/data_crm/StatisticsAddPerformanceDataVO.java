/*
 * Holds two lists of display items, one for today's additions and one for this month's. Each item
 * has a title, a numeric itemType, a string type, a skip flag and value-unit pairs. It exposes
 * getters only, so within this class all fields stay null or false.
 */
package com.brarerix.common.model.result.data_crm;

import java.util.List;

/**
 * Description 公用组件数据
 */
public class StatisticsAddPerformanceDataVO {

    private List<DataContentListBean> toDay; // 今日新增数据
    private List<DataContentListBean> toMonth; // 本月新增数据

    public List<DataContentListBean> getToDay() {
        return toDay;
    }

    public List<DataContentListBean> getToMonth() {
        return toMonth;
    }

    public static class DataContentListBean {

        /**
         * itemTitle : 新增销售线索
         * itemType : 1
         * type : 0
         * itemDetailList : [{"itemValue":"0","itemUnit":"条"}]
         * skip : true
         */

        private String itemTitle;
        /**
         * Boxed Integer, so an absent item type reads as null rather than 0.
         */
        private Integer itemType;
        private String type;
        private boolean skip;
        /**
         * One item can hold several value-unit pairs, each with a string value such as "0" and its
         * unit text.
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

        public static class ItemDetailListBean {


            /**
             * itemValue : 0
             * itemUnit : 条
             */

            private String itemValue;

            public String getItemValue() {
                return itemValue;
            }

            private String itemUnit;

            public String getItemUnit() {
                return itemUnit;
            }
        }
    }
}
