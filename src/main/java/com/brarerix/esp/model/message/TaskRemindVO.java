/*
 * Holds one page of task reminder records: the paging figures total, size, current and pages, plus
 * a list of RecordsBean entries. Getters are the only members, with no setters or constructor.
 * Values stay at 0 or null unless they are filled reflectively.
 */
package com.brarerix.esp.model.message;

import java.util.List;

public class TaskRemindVO {

    private int total;

    private int size;

    private int current;

    private int pages;

    /**
     * getRecords returns this list itself, so it may be null, and changes to the returned list
     * change this object's list.
     */
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String id;
        private String missionId;
        /**
         * createBy, receivedBy and companyId are primitive longs, so a missing value reads as 0
         * rather than null. id and missionId are Strings.
         */
        private long createBy;
        private String createTime;
        private long receivedBy;
        private String receivedName;
        private String content;
        private String createName;
        private String subContent;
        private long companyId;
        /**
         * An int, so an unset value reads as 0. Nothing here defines what each value means.
         */
        private int isDispose;

        public String getId() {
            return id;
        }

        public String getMissionId() {
            return missionId;
        }

        public long getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getReceivedBy() {
            return receivedBy;
        }

        public String getReceivedName() {
            return receivedName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateName() {
            return createName;
        }

        public String getSubContent() {
            return subContent;
        }

        public long getCompanyId() {
            return companyId;
        }

        public int getIsDispose() {
            return isDispose;
        }
    }
}
