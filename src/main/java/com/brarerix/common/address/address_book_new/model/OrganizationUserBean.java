/*
 * Read-only holder of the current user's place in an organization: main department, admin and
 * service-specialist flags and the team id. MyTeamInfoVO carries it as teamUserInfo.
 */
package com.brarerix.common.address.address_book_new.model;

public class OrganizationUserBean {

    /**
     * masterDeptId : 1747
     * masterDeptName : 排查
     * isMasterAdmin : true
     * isServiceSpecialist : false
     * teamId : abfb615bdc354ca4834aede440c9be84
     */

    private long masterDeptId;
    private String masterDeptName;
    private boolean isMasterAdmin;//是否为管理员
    private boolean isServiceSpecialist;//是否为服务专员
    private String teamId;

    public long getMasterDeptId() {
        return masterDeptId;
    }

    public String getMasterDeptName() {
        return masterDeptName;
    }

    public boolean isMasterAdmin() {
        return isMasterAdmin;
    }

    public boolean isServiceSpecialist() {
        return isServiceSpecialist;
    }

    public String getTeamId() {
        return teamId;
    }
}
