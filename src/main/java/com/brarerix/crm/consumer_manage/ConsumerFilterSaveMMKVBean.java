package com.brarerix.crm.consumer_manage;

import com.brarerix.crm.model.TypeModel;

/**
 * The customer list type last chosen, kept in MMKV for the user and team it was chosen in.
 */
public class ConsumerFilterSaveMMKVBean {

    private String teamId;
    private String userId;
    private TypeModel customerTypeModel;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public TypeModel getCustomerTypeModel() {
        return customerTypeModel;
    }

    public void setCustomerTypeModel(TypeModel customerTypeModel) {
        this.customerTypeModel = customerTypeModel;
    }
}
