/*
 * Holds the choices made in the campaigns filter window: the checked type and status ids, plus the
 * bounds of a start-date range and an end-date range. It is Serializable, so it can travel in an
 * Intent or Bundle, and fillDefaultData reads it back to restore a selection.
 */
package com.brarerix.crm.campaigns.campaigns_manager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选
 */

public class CampaignsFilterIntentModel implements Serializable {
    private List<String> typeList;//类型
    private List<String> statusList;//状态
    private String startFirstDate;
    private String startLastDate;
    private String endFirstDate;
    private String endLastDate;

    /**
     * Both lists are created here, so for an instance built by this constructor their getters do
     * not return null.
     */
    public CampaignsFilterIntentModel() {
        typeList = new ArrayList<>();
        statusList = new ArrayList<>();
    }

    public List<String> getTypeList() {
        return typeList;
    }

    /**
     * Appends one id rather than replacing the list, so repeated calls build the list up and a
     * repeated id appears twice.
     */
    public void setTypeList(String typeList) {
        this.typeList.add(typeList);
    }

    public List<String> getStatusList() {
        return statusList;
    }

    public void setStatusList(String statusList) {
        this.statusList.add(statusList);
    }

    public String getStartFirstDate() {
        return startFirstDate;
    }

    public void setStartFirstDate(String startFirstDate) {
        this.startFirstDate = startFirstDate;
    }

    public String getStartLastDate() {
        return startLastDate;
    }

    public void setStartLastDate(String startLastDate) {
        this.startLastDate = startLastDate;
    }

    public String getEndFirstDate() {
        return endFirstDate;
    }

    public void setEndFirstDate(String endFirstDate) {
        this.endFirstDate = endFirstDate;
    }

    public String getEndLastDate() {
        return endLastDate;
    }

    public void setEndLastDate(String endLastDate) {
        this.endLastDate = endLastDate;
    }
}
