/*
 * One summary card of titled values: a title, flags and a list of ItemBean entries, each a value
 * with its unit and color. Every field is private and exposed only through getters, so instances
 * get their values through deserialization or reflection.
 */
package com.brarerix.esp.ui.home_fragment.model.result;

import java.util.List;

public class DataBriefReportItemVO {


    /**
     * itemTitle : 投诉单数
     * skip : true
     * type : COMPLAINT_MODEL
     * itemDetailList : [{"itemName":"政府工单源\n","itemValue":"10","itemUnit":"条"},{"itemName":"内部工单源","itemValue":"10","itemUnit":"条"},{"itemName":"问题库工单源","itemValue":"10","itemUnit":"条"}]
     * itemType : 1
     * order : 1
     */

    private String itemTitle;
    private boolean skip;
    private String type;
    private int itemType;
    /**
     * order is text, so a text sort puts "10" before "2"; parse it to an int first when sorting
     * numerically.
     */
    private String order;
    /**
     * Stays null when the source omits the list, so check for null before iterating.
     */
    private List<ItemBean> itemDetailList;

    public String getItemTitle() {
        return itemTitle;
    }

    public String getType() {
        return type;
    }

    public boolean isSkip() {
        return skip;
    }

    public int getItemType() {
        return itemType;
    }

    public String getOrder() {
        return order;
    }

    public List<ItemBean> getItemDetailList() {
        return itemDetailList;
    }


    public static class ItemBean {
        /**
         * itemValue : 10
         * itemUnit : 条
         */


        private String itemValue;
        private String itemUnit;
        private String color;

        public String getItemValue() {
            return itemValue;
        }


        public String getItemUnit() {
            return itemUnit;
        }

        public String getColor() {
            return color;
        }
    }
}
