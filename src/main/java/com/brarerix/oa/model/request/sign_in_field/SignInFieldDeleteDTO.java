/*
 * Setter-only request carrier naming a legwork record and the user acting on it, with that user's
 * name, position and a pariseTime value; no field can be read back through this class.
 */
package com.brarerix.oa.model.request.sign_in_field;

public class SignInFieldDeleteDTO {
    private Long legworkId;
    private Long userId;
    private String userName;
    private String positionName;
    private Long pariseTime;

    public void setLegworkId(Long legworkId) {
        this.legworkId = legworkId;
    }

    public void setPariseTime(Long pariseTime) {
        this.pariseTime = pariseTime;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
