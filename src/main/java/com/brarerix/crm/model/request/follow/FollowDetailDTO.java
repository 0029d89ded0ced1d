/*
 * A setter-filled holder: userId and teamId are primitive longs that read 0 when unset, while
 * businessCode and dynamicType are Integers left null when not given.
 */
package com.brarerix.crm.model.request.follow;

/**
 * Asks for one follow-up.
 */
public class FollowDetailDTO {

    private long userId;
    private long teamId;
    private String businessId;
    private Integer businessCode;
    /**
     * The string ids are stored unchanged, null included.
     */
    private String dynamicId;
    private Integer dynamicType;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessCode(Integer businessCode) {
        this.businessCode = businessCode;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setDynamicType(Integer dynamicType) {
        this.dynamicType = dynamicType;
    }
}
