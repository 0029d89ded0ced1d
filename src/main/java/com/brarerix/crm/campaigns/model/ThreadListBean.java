/*
 * A sales lead row, read only through getters and filled from response data.
 */
package com.brarerix.crm.campaigns.model;

public class ThreadListBean {
    private String clueName;
    /**
     * Status code, with its display text in clueStatusName.
     */
    private String clueStatus;
    private String clueStatusName;
    private String contactsName;
    private String contactsPhone;
    /**
     * Joined user's name and head image, shown together.
     */
    private String joinUserName;
    private String joinUserHeadUrl;

    public String getClueName() {
        return clueName;
    }

    public String getClueStatus() {
        return clueStatus;
    }

    public String getClueStatusName() {
        return clueStatusName;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getJoinUserName() {
        return joinUserName;
    }

    public String getJoinUserHeadUrl() {
        return joinUserHeadUrl;
    }
}
