/*
 * Carries one int tab code and four string lists: scope of authority, business IDs, business codes
 * and time interval codes. Each value is filled through its own setter, and the class has no
 * getters, so Java code cannot read the values back from this class. Every field keeps its default
 * until its setter runs.
 */
package com.brarerix.pes.model.request;

import java.util.List;

public class MonitorEditDTO {

    private List<String> scopeOfAuthorityList;
    /**
     * Stays 0 if setTabCode is never called, so 0 cannot be told apart from an explicit 0; each
     * list likewise stays null until it is set.
     */
    private int tabCode;
    private List<String> businessIdList;

    private List<String> businessCodeList;
    private List<String> timeIntervalCodeList;

    public void setScopeOfAuthorityList(List<String> scopeOfAuthorityList) {
        this.scopeOfAuthorityList = scopeOfAuthorityList;
    }

    public void setTimeIntervalCodeList(List<String> timeIntervalCodeList) {
        this.timeIntervalCodeList = timeIntervalCodeList;
    }

    public void setTabCode(int tabCode) {
        this.tabCode = tabCode;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through this object.
     */
    public void setBusinessIdList(List<String> businessIdList) {
        this.businessIdList = businessIdList;
    }

    public void setBusinessCodeList(List<String> businessCodeList) {
        this.businessCodeList = businessCodeList;
    }
}
