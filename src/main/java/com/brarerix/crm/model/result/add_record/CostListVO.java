/*
 * Holds one page of cost approval records: page counts, a total amount and two lists of ListEntity
 * rows, each row with an approval id, title, amount, content, type name, date and owner details.
 * The class only exposes getters, so it never fills, totals or checks any of these values itself.
 */
package com.brarerix.crm.model.result.add_record;

import java.util.List;

public class CostListVO {
    private int pageTotal;

    private int pages;

    private String moneyTotal;

    /**
     * list and lists are separate fields with separate getters; neither is built from the other
     * here, so they may differ or be null independently.
     */
    private List<ListEntity> list;

    private List<ListEntity> lists;

    public List<ListEntity> getLists() {
        return lists;
    }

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
     * A non-static inner class, so each row needs an enclosing CostListVO.
     */
    public class ListEntity {
        private String approveId;

        private String approveCostTitle;

        private String costMoney;

        private String costContent;

        private String costTypeName;

        private String userId;

        private String userName;

        private String userHeadUrl;

        private String costDate;

        private String teamId;

        public String getApproveCostTitle() {
            return approveCostTitle;
        }

        public String getCostMoney() {
            return costMoney;
        }

        public String getCostContent() {
            return costContent;
        }

        public String getCostTypeName() {
            return costTypeName;
        }

        public String getCostDate() {
            return costDate;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getUserId() {return userId;}

        public String getUserName() {return userName;}

        public String getTeamId() {return teamId;}

        public String getApproveId() {return approveId;}
    }
}
