/*
 * Holds one page of customer records: page counts plus ListEntity rows giving the customer, its
 * mark status, last follow time, nature name and owner details. Each value is read through a
 * getter only, and nothing in the class assigns them, so unset counts read 0 and unset references
 * read null.
 */
package com.brarerix.crm.model.result.add_record;

import java.util.List;

public class ConsumerAddRecordVO {
    private int pageTotal;

    private int pages;

    private List<ListEntity> list;

    public int getPageTotal() {
        return pageTotal;
    }

    public int getPages() {
        return pages;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * A non-static inner class, so creating a row needs an outer ConsumerAddRecordVO instance.
     */
    public class ListEntity {
        private String customerId;

        private String customerName;

        private String customerMarkStatus;

        /**
         * The follow time is a String, so its format is whatever the source supplied.
         */
        private String lastFollowTime;

        private String customerNatureName;

        private String  userId;

        private String  userName;

        private String  userHeadUrl;

        private String  teamId;

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerMarkStatus() {
            return customerMarkStatus;
        }

        public String getLastFollowTime() {
            return lastFollowTime;
        }

        public String getCustomerNatureName() {
            return customerNatureName;
        }

        public String getUserId() {return userId;}

        public String getUserName() {return userName;}

        public String getUserHeadUrl() {return userHeadUrl;}

        public String getTeamId() {return teamId;}
    }
}
