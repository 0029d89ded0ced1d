/*
 * One page of customer rows for a public sea listing. The fields limit, page, pages and total
 * describe the paging, and list carries one ListBean per row with customer, contact, owner, lock,
 * team and organization data. The outer class and its nested ListBean are mutable beans with
 * getters and setters. Nothing computes the paging values or checks that they agree with the list
 * size, and neither type implements Serializable.
 */
package com.brarerix.crm.model.result.public_sea;

import java.util.List;

public class PublicSeaConsumerListVO {


    /**
     * The paging numbers are primitive ints, so each reads 0 when unset. They are stored as given,
     * not derived: limit 10 with total 25 would usually pair with pages 3, but setPages accepts
     * any value.
     */
    private int limit;
    private int page;
    private int pages;
    private int total;
    /**
     * Rows for the current page; null until setList is called.
     */
    private List<ListBean> list;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested class, so instances need no enclosing PublicSeaConsumerListVO and can be
     * built and placed into list on their own.
     */
    public static class ListBean {

        /**
         * Boxed Long, so it can be null, while teamId, organizationId and lockUser are primitive
         * longs that read 0 when unset.
         */
        private Long customerBelongto;
        /**
         * Delete-status codes for the contact and the customer are plain ints whose meanings are
         * not defined in this class; both read 0 when unset.
         */
        private int contactsDeleteStatus;
        /**
         * The last follow-up time is a string, with no parsing or format check here.
         */
        private String lastFollowTime;
        private int customerDeleteStatus;
        private String contactsName;
        private String customerName;
        private String customerId;
        /**
         * primaryContact, contactsName and contactsPhone are separate strings, each with its own
         * setter, and nothing links them to one another.
         */
        private String primaryContact;
        private String contactsPhone;
        /**
         * customerStatus holds a raw status string and customerStatusDesc a display text; they are
         * set separately, and neither is derived from the other.
         */
        private String customerStatus;
        /**
         * An int star class that reads 0 when unset; no range is enforced by the setter.
         */
        private int customerStarClass;
        /**
         * Description and head URL for the owner named by customerBelongto; they are independent
         * fields, and setting the owner id does not update them.
         */
        private String customerBelongtoDesc;
        private String seasMemberId;
        private String customerBelongtoHeadUrl;
        /**
         * The lock state is an int flag, with lockUser as a separate id; nothing here keeps the
         * flag and the user consistent.
         */
        private int isLock;
        private String customerStatusDesc;
        private long teamId;
        private String seasId;
        private long organizationId;
        private long lockUser;

        /**
         * Returns mackStatus as stored. The getter is declared before its field and is the only
         * accessor ListBean declares for it.
         */
        public String getMackStatus() {
            return mackStatus;
        }

        private String mackStatus;

        public Long getCustomerBelongto() {
            return customerBelongto;
        }

        public void setCustomerBelongto(Long customerBelongto) {
            this.customerBelongto = customerBelongto;
        }

        public int getCustomerDeleteStatus() {
            return customerDeleteStatus;
        }

        public void setCustomerDeleteStatus(int customerDeleteStatus) {
            this.customerDeleteStatus = customerDeleteStatus;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public int getCustomerStarClass() {
            return customerStarClass;
        }

        public void setCustomerStarClass(int customerStarClass) {
            this.customerStarClass = customerStarClass;
        }

        public String getCustomerStatus() {
            return customerStatus;
        }

        public void setCustomerStatus(String customerStatus) {
            this.customerStatus = customerStatus;
        }

        public int getIsLock() {
            return isLock;
        }

        public void setIsLock(int isLock) {
            this.isLock = isLock;
        }

        public long getLockUser() {
            return lockUser;
        }

        public void setLockUser(long lockUser) {
            this.lockUser = lockUser;
        }

        public long getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(long organizationId) {
            this.organizationId = organizationId;
        }

        public String getSeasId() {
            return seasId;
        }

        public void setSeasId(String seasId) {
            this.seasId = seasId;
        }

        public String getSeasMemberId() {
            return seasMemberId;
        }

        public void setSeasMemberId(String seasMemberId) {
            this.seasMemberId = seasMemberId;
        }

        public long getTeamId() {
            return teamId;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }

        public String getCustomerBelongtoDesc() {
            return customerBelongtoDesc;
        }

        public void setCustomerBelongtoDesc(String customerBelongtoDesc) {
            this.customerBelongtoDesc = customerBelongtoDesc;
        }

        public String getCustomerBelongtoHeadUrl() {
            return customerBelongtoHeadUrl;
        }

        public void setCustomerBelongtoHeadUrl(String customerBelongtoHeadUrl) {
            this.customerBelongtoHeadUrl = customerBelongtoHeadUrl;
        }

        public String getCustomerStatusDesc() {
            return customerStatusDesc;
        }

        public void setCustomerStatusDesc(String customerStatusDesc) {
            this.customerStatusDesc = customerStatusDesc;
        }

        public int getContactsDeleteStatus() {
            return contactsDeleteStatus;
        }

        public void setContactsDeleteStatus(int contactsDeleteStatus) {
            this.contactsDeleteStatus = contactsDeleteStatus;
        }

        public String getContactsName() {
            return contactsName;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public void setContactsPhone(String contactsPhone) {
            this.contactsPhone = contactsPhone;
        }

        public String getPrimaryContact() {
            return primaryContact;
        }

        public void setPrimaryContact(String primaryContact) {
            this.primaryContact = primaryContact;
        }

        public String getLastFollowTime() {
            return lastFollowTime;
        }

        public void setLastFollowTime(String lastFollowTime) {
            this.lastFollowTime = lastFollowTime;
        }
    }
}
