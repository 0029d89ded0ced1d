/*
 * Holds one page of per-user follow-up statistics: an overall follow count, page counts and
 * ListEntity rows giving each user's name, position, team ranking and counts of clues, customers,
 * orders and opportunities plus a sum. All values are read through getters and none is derived
 * within the class.
 */
package com.brarerix.crm.model.result.add_record;

import java.util.List;

public class DepartmentFollowRecordVO {

    /**
     * followSumNumber is an int kept apart from the rows' sumNumber Strings, and nothing here adds
     * those up or checks the two match.
     */
    private int followSumNumber;

    private int pageTotal;

    private int pages;

    private List<ListEntity> list;

    public int getFollowSumNumber() {
        return followSumNumber;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public int getPages() {
        return pages;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public class ListEntity {
        private String userId;

        private String userName;

        private String userPosition;

        /**
         * The ranking and every count are Strings, so sorting them as text would put "10" before
         * "9".
         */
        private String teamRanking;

        private String clueNum;

        private String customerNum;

        private String orderNum;

        private String chanceNum;

        private String sumNumber;

        public String getClueNum() {
            return clueNum;
        }

        public String getChanceNum() {
            return chanceNum;
        }

        public String getCustomerNum() {
            return customerNum;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getSumNumber() {
            return sumNumber;
        }

        public String getTeamRanking() {
            return teamRanking;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPosition() {
            return userPosition;
        }
    }
}
