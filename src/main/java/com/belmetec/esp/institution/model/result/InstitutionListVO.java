/*
 * Holds one page of the group list result: paging counters plus the records of that page, each a
 * ListEntity summary row. With only private fields and getters, values can be filled only by
 * reflection, as JSON mapping does.
 */
package com.belmetec.esp.institution.model.result;

import java.util.List;

public class InstitutionListVO {

    private int total;
    private int current;
    private int pages;
    private int size;
    private List<ListEntity>records;

    public int getTotal() {
        return total;
    }

    public int getCurrent() {
        return current;
    }

    public int getSize() {
        return size;
    }

    public int getPages() {
        return pages;
    }

    public List<ListEntity> getRecords() {
        return records;
    }

    public static class ListEntity {

        private String id;
        private String groupName;
        private String groupLeaderName;
        private String problemTypeName;
        private String createTime;
        /**
         * The member count arrives as a string, and createTime is likewise kept as text, not
         * parsed into a date.
         */
        private String userNum;

        public String getId() {
            return id;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getProblemTypeName() {
            return problemTypeName;
        }

        public String getUserNum() {
            return userNum;
        }

        public String getGroupLeaderName() {
            return groupLeaderName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
