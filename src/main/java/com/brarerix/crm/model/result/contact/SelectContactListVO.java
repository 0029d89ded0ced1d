/*
 * Holds one page of contact results: a total, a page count and a list of ListBean rows, each
 * describing one contact with phone, position, name, head URL, linked user id and model, and role
 * text. The outer fields have only getters, while each row can change just its check flag, id and
 * name.
 */
package com.brarerix.crm.model.result.contact;

import com.brarerix.crm.model.result.common.CommonUserModel;

import java.io.Serializable;
import java.util.List;

public class SelectContactListVO implements Serializable {


    /**
     * Primitive counts default to 0 when never filled, so a 0 cannot tell an empty result from an
     * unset one.
     */
    private int total;
    private int pages;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }


    public int getPages() {
        return pages;
    }


    /**
     * Returns the held list itself rather than a copy, and null if it was never filled.
     */
    public List<ListBean> getList() {
        return list;
    }




    public static class ListBean implements Serializable {


        /**
         * Under JavaBeans naming, isCheck() and setCheck expose this as a property named check,
         * the only boolean here with a setter.
         */
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        private String contactsId;
        private CommonUserModel userModel;
        private int contactsCalled;
        private String contactsPhone;
        private String contactsPosition;
        private String contactsName;
        private String contactsHeadUrl;
        private Long contactsUserId;
        private String viewContactsRole;
        private boolean contactsFirst;


        public CommonUserModel getUserModel() {
            return userModel;
        }


        public String getContactsHeadUrl() {
            return contactsHeadUrl;
        }

        public Long getContactsUserId() {
            return contactsUserId;
        }

        public boolean isContactsFirst() {
            return contactsFirst;
        }

        public String getContactsId() {
            return contactsId;
        }
        public String getContactsName() {
            return contactsName;
        }


        public int getContactsCalled() {
            return contactsCalled;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public String getContactsPosition() {
            return contactsPosition;
        }


        public String getViewContactsRole() {
            return viewContactsRole;
        }

        public void setContactsId(String contactsId) {
            this.contactsId = contactsId;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }
    }
}
