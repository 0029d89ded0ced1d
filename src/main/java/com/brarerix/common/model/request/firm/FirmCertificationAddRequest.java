/*
 * Request to submit a certification for a firm and team. Type selects employment certification (1)
 * or business-registration certification (2). IncumbencyModel and TeamModel carry the details for
 * each kind, and both are Serializable like this class. Nothing here checks that the nested model
 * matches the chosen type.
 */
package com.brarerix.common.model.request.firm;

import java.io.Serializable;

public class FirmCertificationAddRequest implements Serializable {

    private String firmId;
    private String teamId;

    public String getTeamType() {
        return teamType;
    }

    public void setTeamType(String teamType) {
        this.teamType = teamType;
    }

    /**
     * Declared below its accessors; field order has no effect on them.
     */
    private String teamType;

    /** 认证类型 1、在职认证，2、工商认证 */
    private int type;

    private IncumbencyModel incumbencyModel;

    private TeamModel teamModel;

    /**
     * Has a setter only; nothing in this class reads reason back.
     */
    private String reason;
    public void setReason(String reason) {
        this.reason = reason;
    }

    public IncumbencyModel getIncumbencyModel() {
        return incumbencyModel;
    }

    public void setIncumbencyModel(IncumbencyModel incumbencyModel) {
        this.incumbencyModel = incumbencyModel;
    }

    public TeamModel getTeamModel() {
        return teamModel;
    }

    public void setTeamModel(TeamModel teamModel) {
        this.teamModel = teamModel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getFirmId() {
        return firmId;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }
}
