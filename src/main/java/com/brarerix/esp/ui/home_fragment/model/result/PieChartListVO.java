/*
 * Pie chart data: a title, a satisfaction rate in text form and a list of ItemDetailListBean
 * slices. The outer class has only getters, but each slice also has setters. Code can therefore
 * build slices itself and pass a new list to GovHomePageDataVO.setPieChartList.
 */
package com.brarerix.esp.ui.home_fragment.model.result;

import java.util.List;

public class PieChartListVO {


    /**
     * itemTitle : 满意度
     * satisfactionRate : 99.0%
     * itemType : 1
     * itemDetailList : [{"itemTitle":"非常满意","itemValue":1,"itemUnit":"件","color":"#47D9A2","itemType":1},{"itemTitle":"满意","itemValue":1,"itemUnit":"件","color":"#00B8FC","itemType":1},{"itemTitle":"一般","itemValue":1,"itemUnit":"件","color":"#D9D9D9","itemType":1},{"itemTitle":"不满意","itemValue":1,"itemUnit":"件","color":"#FA541C","itemType":1}]
     */

    private String itemTitle;
    /**
     * satisfactionRate is text that may carry a percent sign, as in the sample "99.0%", so strip
     * the sign before parsing it as a number.
     */
    private String satisfactionRate;
    private int itemType;
    private List<ItemDetailListBean> itemDetailList;

    public String getItemTitle() {
        return itemTitle;
    }

    public int getItemType() {
        return itemType;
    }

    public List<ItemDetailListBean> getItemDetailList() {
        return itemDetailList;
    }

    public String getSatisfactionRate() {
        return satisfactionRate;
    }

    public static class ItemDetailListBean {
        /**
         * itemTitle : 非常满意
         * itemValue : 1
         * itemUnit : 件
         * color : #47D9A2
         * itemType : 1
         */

        private String itemTitle;
        /**
         * itemValue is a String even though the sample shows a number, so chart code must parse
         * it, and Float.parseFloat throws NumberFormatException on text that is not a number.
         */
        private String itemValue;
        private String itemUnit;
        private String color;
        private int itemType;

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

        public int getItemType() {
            return itemType;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }

        public void setItemUnit(String itemUnit) {
            this.itemUnit = itemUnit;
        }

        public void setColor(String color) {
            this.color = color;
        }

        /**
         * Setters store values unchecked, so a null title, value, unit or color passes straight
         * through to the getters.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
