/*
 * Holds one page of a reminder list: the total, page, limit and pages counters, plus that page's
 * entries as ListBean objects. Everything is read through getters only, so the fields can be
 * filled only by code that writes them directly.
 */
package com.brarerix.esp.model.Result;

import java.util.List;

public class FirmRemindListVO {


    /**
     * total : 2
     * list : [{"news":"55555","firmId":"146877020504821760","id":"149639334426640384","createTime":"2018-05-18 20:07:01","teamName":"提醒1"},{"news":"5122","firmId":"146877020504821760","id":"149645148054429696","createTime":"2018-05-18 20:30:09","teamName":"哈哈"}]
     * pages : 1
     */

    private int total;
    /**
     * These are primitive ints that read 0 when never filled, so a zero page or limit cannot be
     * told apart from an absent one.
     */
    private int page;
    private int limit;
    private int pages;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Returns the held list reference, or null if never filled; check it before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * One reminder entry. Every field is a String, including the numeric-looking ids, so long
     * identifiers are kept as exact text.
     */
    public static class ListBean {
        /**
         * news : 55555
         * firmId : 146877020504821760
         * id : 149639334426640384
         * createTime : 2018-05-18 20:07:01
         * teamName : 提醒1
         */

        private String news;
        private String firmId;
        private String id;
        private String createTime;
        private String teamName;

        public String getId() {
            return id;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getNews() {
            return news;
        }

        public String getFirmId() {
            return firmId;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
