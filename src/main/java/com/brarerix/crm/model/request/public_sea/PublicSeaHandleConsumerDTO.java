/*
 * Carries a batch action on seas members: the member ids, the seas id, team, organization and user
 * ids, and a lock flag. Team and organization ids can only be set; the other fields have getters
 * too.
 */
package com.brarerix.crm.model.request.public_sea;

import java.util.List;

public class PublicSeaHandleConsumerDTO {
    private List<String> seasMemberIdArr;
    private String seasId;
    private Long teamId;
    private Long organizationId;
    private Long userId;
    /**
     * Integer, so besides 0 and 1 it can also be null when never set.
     */
    private Integer isLock;//是否锁定，0为否，1为是

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public List<String> getSeasMemberIdArr() {
        return seasMemberIdArr;
    }

    public void setSeasMemberIdArr(List<String> seasMemberIdArr) {
        this.seasMemberIdArr = seasMemberIdArr;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getIsLock() {
        return isLock;
    }

    public void setIsLock(Integer isLock) {
        this.isLock = isLock;
    }

    public String getSeasId() {
        return seasId;
    }

    public void setSeasId(String seasId) {
        this.seasId = seasId;
    }
}
