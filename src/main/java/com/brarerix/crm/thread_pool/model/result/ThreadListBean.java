/*
 * Read-only model of one clue row with its contact, team, pool and lock details. It exposes only
 * getters, so values arrive by some means other than setters here. It is Serializable, so an
 * instance can be written through Java serialization.
 */
package com.brarerix.crm.thread_pool.model.result;

import java.io.Serializable;

public class ThreadListBean implements Serializable {

    /**
     * clueId
     * clueName
     * contactsName
     * contactsPhone
     * teamId
     * seasId
     * isLock 0是不锁定，1是锁定
     * lockUser
     * id
     */

    private String clueId;
    private String clueName;
    private String contactsName;
    private String contactsPhone;
    private String teamId;
    private String seasId;
    /**
     * Boxed, so it may be null. ThreadPoolMoreOperationDialog treats null like 0 and checks for
     * null before comparing, to avoid an unboxing failure.
     */
    private Integer isLock;
    private String lockUser;
    private String id;

    public String getClueId() {
        return clueId;
    }

    public String getClueName() {
        return clueName;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getSeasId() {
        return seasId;
    }

    public Integer getIsLock() {
        return isLock;
    }

    public String getLockUser() {
        return lockUser;
    }

    public String getId() {
        return id;
    }

}
