/*
 * Holds an emergency contact's name, relationship code and phone with plain accessors; it
 * implements Serializable, so instances can be written with Java serialization.
 */
package com.brarerix.hrm.model;

import java.io.Serializable;

/**
 * 员工紧急联系人
 */
public class UserEmergencyContact implements Serializable {

    /**
     * 联系人姓名
     */
    private String contactName;
    /**
     * 与员工关系（字典code）
     */
    private Integer contactRelationship;
    /**
     * 联系电话
     */
    private String contactPhone;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * Integer rather than int, so null stands for a relationship that was never set, and callers
     * that unbox it must check for null first.
     */
    public Integer getContactRelationship() {
        return contactRelationship;
    }

    public void setContactRelationship(Integer contactRelationship) {
        this.contactRelationship = contactRelationship;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }
}
