/*
 * Carries three string ids (company, urge and user). Every field starts null and is set and read
 * through plain accessors with no validation.
 */
package com.brarerix.oa.approval.urge.bean;

import java.io.Serializable;

public class RevokeUrgeMessageParam implements Serializable{
    private String companyId;
    private String urgeId;
    private String userId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUrgeId() {
        return urgeId;
    }

    public void setUrgeId(String urgeId) {
        this.urgeId = urgeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
