/*
 * Request that turns a firm into clues for one or more teams. FirmId names the firm, and
 * convertList holds one ClueTeam per team with its cooperation status and contact details. The
 * getter returns the stored list itself, so edits made through it change this request.
 */
package com.brarerix.common.model.request.firm;

import java.util.List;

public class FirmClueDTO {


    private String firmId;
    /**
     * May be null or empty; no check here rejects either.
     */
    private List<ClueTeam> convertList;

    public String getFirmId() {
        return firmId;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public List<ClueTeam> getConvertList() {
        return convertList;
    }

    public void setConvertList(List<ClueTeam> convertList) {
        this.convertList = convertList;
    }

    /**
     * One team entry. ClueStatus is a String holding the codes 0 to 3 from its comment, so it must
     * be compared as text, for example "2" for intended cooperation rather than the int 2.
     */
    public static class ClueTeam {

        /**合作：0、意向不合作；1、考察中；2、意向合作；3、完成合作*/
        private String clueStatus;
        /**联系人姓名*/
        private String contactsName;
        /**职位*/
        private String contactsRole;
        /**电话*/
        private String contactsPhone;
        /**
         * Team this clue entry belongs to.
         */
        private String teamId;

        public String getClueStatus() {
            return clueStatus;
        }

        public void setClueStatus(String clueStatus) {
            this.clueStatus = clueStatus;
        }

        public String getContactsName() {
            return contactsName;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public String getContactsRole() {
            return contactsRole;
        }

        public void setContactsRole(String contactsRole) {
            this.contactsRole = contactsRole;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public void setContactsPhone(String contactsPhone) {
            this.contactsPhone = contactsPhone;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

    }
}
