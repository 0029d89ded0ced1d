/*
 * Statistics row for one service unit, identified by a team id, an org id and an org name, with
 * counts of service specialists, submissions and resolutions. Every count is held as a String, so
 * summing or comparing counts needs parsing first.
 */
package com.belmetec.esp.model.result;

public class ServiceUnitInfoStatisticItemVO {

    private String teamId;
    private String orgId;
    private String orgName;
    private String serviceSpecialistNumber;
    private String submitNumber;
    private String resolveNumber;

    public String getTeamId() {
        return teamId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getServiceSpecialistNumber() {
        return serviceSpecialistNumber;
    }

    public String getSubmitNumber() {
        return submitNumber;
    }

    public String getResolveNumber() {
        return resolveNumber;
    }
}
