/*
 * Serializable request to leave a company, holding the company id, the user id, a cause and a
 * free-text explanation. Both ids are boxed Long, so unset ones read back as null, and every
 * getter returns its setter's last value unchanged.
 */
package com.brarerix.common.model.request;

import java.io.Serializable;

public class QuitTeamRequestBean implements Serializable {
    private Long companyId;
    private String quitCause;
    private String quitExplain;
    private Long userId;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getQuitCause() {
        return quitCause;
    }

    public void setQuitCause(String quitCause) {
        this.quitCause = quitCause;
    }

    public String getQuitExplain() {
        return quitExplain;
    }

    public void setQuitExplain(String quitExplain) {
        this.quitExplain = quitExplain;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
