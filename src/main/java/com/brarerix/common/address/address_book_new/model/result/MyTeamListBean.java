/*
 * Describes one team in the user's team list: head count, identity, authentication status, type,
 * the user's admin and service-specialist flags and main department. Unlike the other result beans
 * it has setters as well as getters and implements Serializable, so an instance can be passed in
 * an Intent or Bundle extra.
 */
package com.brarerix.common.address.address_book_new.model.result;

import java.io.Serializable;

public class MyTeamListBean implements Serializable{

    /**
     * currentTeamUserCount : 0
     * id : 3621c9d21724430f9f3d27c331619147
     * name :
     * avatar :
     * teamAuthenticationStatus : 0
     * teamType:0
     * isMasterAdmin:false
     * isServiceSpecialist:false
     * masterDeptId:1978
     * masterDeptName:部门的信息
     */

    private int currentTeamUserCount;
    private String id;
    private String name;
    private String avatar;
    /**
     * Authentication status kept as a plain int; its values are not interpreted anywhere in this
     * class.
     */
    private int teamAuthenticationStatus;
    private int teamType;
    private boolean isMasterAdmin;
    private boolean isServiceSpecialist;
    /**
     * Kept as a String here, while OrganizationUserBean holds masterDeptId as a long.
     */
    private String  masterDeptId;
    private String masterDeptName;

    /**
     * Setters let code build or change an entry itself instead of only receiving a filled one.
     */
    public void setCurrentTeamUserCount(int currentTeamUserCount) {
        this.currentTeamUserCount = currentTeamUserCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTeamAuthenticationStatus(int teamAuthenticationStatus) {
        this.teamAuthenticationStatus = teamAuthenticationStatus;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    /**
     * Setter and getter follow the JavaBean boolean style, dropping the is prefix in the setter
     * and keeping it in the getter, so the property reads as masterAdmin.
     */
    public void setMasterAdmin(boolean masterAdmin) {
        isMasterAdmin = masterAdmin;
    }

    public void setServiceSpecialist(boolean serviceSpecialist) {
        isServiceSpecialist = serviceSpecialist;
    }

    public void setMasterDeptId(String masterDeptId) {
        this.masterDeptId = masterDeptId;
    }

    public void setMasterDeptName(String masterDeptName) {
        this.masterDeptName = masterDeptName;
    }

    public int getCurrentTeamUserCount() {
        return currentTeamUserCount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getTeamAuthenticationStatus() {
        return teamAuthenticationStatus;
    }

    public int getTeamType() {
        return teamType;
    }

    public boolean isMasterAdmin() {
        return isMasterAdmin;
    }

    public boolean isServiceSpecialist() {
        return isServiceSpecialist;
    }

    public String getMasterDeptId() {
        return masterDeptId;
    }

    public String getMasterDeptName() {
        return masterDeptName;
    }
}
