/*
 * Holds one page of contact records: page counts plus ListEntity rows giving each contact's name,
 * sex, position, role code and name, team name, phone, user, team and customer. The class declares
 * getters only, so every value must be filled from outside it, and getList returns the stored list
 * itself.
 */
package com.brarerix.crm.model.result.add_record;

import java.util.List;

public class ContactAddRecordVO {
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
     * A non-static inner class, so each row needs an enclosing ContactAddRecordVO to be created.
     */
    public class ListEntity {

        private String contactsId;

        private String contactsName;

        private String sex;

        private String contactsPosition;

        /**
         * contactsRole and contactsRoleName are a separate code and label, and nothing here keeps
         * the two in step.
         */
        private String contactsRole;

        private String contactsRoleName;

        private String teamName;

        /**
         * The phone is plain text with no format check.
         */
        private String contactsPhone;

        private String userId;

        private String teamId;

        private String customerId;

        public String getContactsId() {
            return contactsId;
        }

        public String getContactsName() {
            return contactsName;
        }

        public String getSex() {
            return sex;
        }

        public String getContactsPosition() {
            return contactsPosition;
        }

        public String getContactsRole() {
            return contactsRole;
        }

        public String getContactsRoleName() {
            return contactsRoleName;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getContactsPhone()
        {
            return contactsPhone;
        }

        public String getUserId() {return userId;}

        public String getTeamId() {return teamId;}

        public String getCustomerId() {return customerId;}

    }

}
