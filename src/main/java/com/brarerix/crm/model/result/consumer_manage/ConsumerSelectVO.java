/*
 * Wraps one page of selectable customers: total, page, limit, page count and the rows themselves.
 * Each ListBean row carries display data plus an isChecked flag with its own setter, so a row can
 * be marked selected after it is loaded. The outer class does not implement Serializable, while
 * ListBean does.
 */
package com.brarerix.crm.model.result.consumer_manage;

import java.io.Serializable;
import java.util.List;

public class ConsumerSelectVO {

    private int total;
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

    public List<ListBean> getList() {
        return list;
    }


    /**
     * Unlike the outer page object, each row is Serializable. Its contactsVO field is typed
     * Object, so any value stored there also has to be serializable for standard Java
     * serialization.
     */
    public static class ListBean implements Serializable {

        private String customerId;
        private String customerName;
        private String primaryContact; //	主联系人名字
        private int customerStarClass; //	客户星级枚举
        private String customerStatus; //	客户状态枚举
        private String customerStatusDesc; //	客户状态描述
        private Object contactsVO;
        private String contactsName; //	主联系人名字
        private String userHeadUrl; //用户头像
        private String customerType;//客户类型
        private String customerBelongtoDesc; //用户归属人
        /**
         * The only state here that changes after loading through a dedicated accessor pair. It
         * defaults to false, so every row starts unchecked.
         */
        private boolean isChecked;

        public String getCustomerType() {
            return customerType;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        /**
         * Under JavaBeans naming, isChecked() and setChecked() expose a property called "checked",
         * not "isChecked", even though that is the field's name.
         */
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public int getCustomerStarClass() {
            return customerStarClass;
        }

        public String getContactsName() {
            return contactsName;
        }

        public String getCustomerStatus() {
            return customerStatus;
        }

        public String getCustomerStatusDesc() {
            return customerStatusDesc;
        }

        /**
         * Typed Object, so callers must test the runtime type before casting.
         */
        public Object getContactsVO() {
            return contactsVO;
        }

        public String getPrimaryContact() {
            return primaryContact;
        }

        public void setPrimaryContact(String primaryContact) {
            this.primaryContact = primaryContact;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerBelongtoDesc() {
            return customerBelongtoDesc;
        }
    }
}
