/*
 * Statistic block for enterprise events: a title, a skip flag, a type and ItemBean entries
 * carrying a title, value, unit, color, id and optional rate. All of these are read through
 * getters only, so values arrive by deserialization or reflection.
 */
package com.brarerix.esp.ui.home_fragment.model.result;

import java.io.Serializable;
import java.util.List;

public class EnterpriseItemStaticVO implements Serializable {
    /**
     * itemTitle : 企业事件上报
     * skip : true
     * itemType : 1
     * itemDetailList : [{"itemTitle":"上报","itemValue":0,"itemUnit":"件","color":"#1875FE","itemType":1,"itemId":"2ReportItemStatistic_1"},{"itemTitle":"采纳","itemValue":0,"itemUnit":"件","color":"#2EBE5C","itemType":1,"rate":0.01,"itemId":"2AdoptItemStatistic_1"},{"itemTitle":"驳回","itemValue":0,"itemUnit":"件","color":"#F38036","itemType":1,"rate":0.01,"itemId":"2PacketItemStatistic_1"},{"itemTitle":"合并","itemValue":0,"itemUnit":"件","color":"#E77895","itemType":1,"rate":0.01,"itemId":"2MergeItemStatistic_1"}]
     */

    private String itemTitle;
    /**
     * Primitive fields default to false and 0 when absent, so a missing flag or type reads the
     * same as an explicit false or 0.
     */
    private boolean skip;
    private int itemType;
    private List<ItemBean> itemDetailList;

    public String getItemTitle() {
        return itemTitle;
    }

    public boolean isSkip() {
        return skip;
    }

    public int getItemType() {
        return itemType;
    }

    public List<ItemBean> getItemDetailList() {
        return itemDetailList;
    }

    public static class ItemBean {
        /**
         * itemTitle : 上报
         * itemValue : 0
         * itemUnit : 件
         * color : #1875FE
         * itemType : 1
         * itemId : 2ReportItemStatistic_1
         * rate : 0.01
         */

        private String itemTitle;
        /**
         * The value is kept as text; parse it before doing arithmetic or comparing magnitudes.
         */
        private String itemValue;
        private String itemUnit;
        private String color;
        private int itemType;
        private String itemId;
        /**
         * Entries may lack a rate, as the first sample entry does, and getRate then returns null,
         * so check before parsing.
         */
        private String rate;

        public String getItemTitle() {
            return itemTitle;
        }

        public String getItemValue() {
            return itemValue;
        }

        public String getItemUnit() {
            return itemUnit;
        }

        public String getColor() {
            return color;
        }

        public String getItemId() {
            return itemId;
        }

        public int getItemType() {
            return itemType;
        }

        public String getRate() {
            return rate;
        }
    }
}
