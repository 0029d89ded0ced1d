/*
 * Holds one page of meeting reminders: counters and a list of ListBean entries with content, id,
 * creation time, a details flag and a meeting data id.
 */
package com.brarerix.esp.model.message;

import java.util.List;

public class MeetingRemindVO {


    /**
     * total : 6
     * pages : 1
     */

    private int total;
    /**
     * Among the counters only pages has a getter; the list alone can be replaced, through setList.
     */
    private int pageNum;
    private int pageSize;
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * mettingContent : 1.你的签到规则有修改
         *             2.班次规则已更新
         * id : 649
         * mettingDataId : 70
         */

        private String mettingContent;
        private String id;
        private String createTime;
        /**
         * seeDetails is a primitive int, so an absent value reads as 0.
         */
        private int seeDetails;
        private String mettingDataId;

        public String getId() {
            return id;
        }

        public String getMettingDataId() {
            return mettingDataId;
        }

        public String getMettingContent() {
            return mettingContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getSeeDetails() {
            return seeDetails;
        }

    }
}
