/*
 * Holds one page of cost records grouped by section: page counts, a total amount and ListEntity
 * rows, each with a section id and name, a cost amount and owner details. Values are read through
 * getters only, and nothing in the class computes or assigns them.
 */
package com.brarerix.crm.model.result.add_record;

import java.util.List;

public class CostDataVO {
    private int pageTotal;

    private int pages;

    /**
     * moneyTotal is a separate String, not summed from the rows' costMoney, so it need not equal
     * their total.
     */
    private String moneyTotal;

    private List<ListEntity> list;

    public int getPageTotal() {
        return pageTotal;
    }

    public int getPages() {
        return pages;
    }

    public String getMoneyTotal() {
        return moneyTotal;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * A non-static inner class, so a row can only be created with an outer CostDataVO instance.
     */
    public class ListEntity {

        private String sectionId;

        private String sectionName;

        private String costMoney;

        private String userHeadUrl;

        private String userId;

        private String userName;

        private String teamId;

        private String customerId;

        public String getSectionId() {
            return sectionId;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getCostMoney() {
            return costMoney;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getCustomerId() {return customerId;}

    }
}
