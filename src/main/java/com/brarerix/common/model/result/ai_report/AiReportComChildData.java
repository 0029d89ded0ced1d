/*
 * Holds one titled group of summary items for a report card: a title, a title description and a
 * list of items, each carrying a name, a data string, a rate string and an integer trend. Only
 * getters exist, so code here offers no way to change an instance once it is built.
 */
package com.brarerix.common.model.result.ai_report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AiReportComChildData implements Serializable {

    /**
     * title : 本周消息发送条数
     * itemList : [{"name":"公告","rate":"+4.6%","trend":0},{"name":"周报","rate":"+10.2%","trend":1},{"name":"预警","rate":"-5.4%","trend":1}]
     */

    private String title;
    private String titleDesc;
    private List<ItemList> itemList = new ArrayList<>(); // 设置初始值避免判空

    public String getTitle() {
        return title;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public List<ItemList> getItemList() {
        return itemList;
    }

    public static class ItemList implements Serializable {

        /**
         * name : 公告
         * rate : +4.6%
         * trend : 0
         */

        private String data;
        private String name;
        private String rate;
        /**
         * Primitive int, so it reads 0 when no value was supplied.
         */
        private int trend;

        public String getData() {
            return data;
        }

        public String getName() {
            return name;
        }

        public String getRate() {
            return rate;
        }

        public int getTrend() {
            return trend;
        }
    }
}
