/*
 * Write-only request body for adding collaborators to a customer, with one customer id, two
 * integer type codes and a list of user ids. The setter stores that list as given.
 */
package com.brarerix.crm.model.request.consumer_manage;

import java.util.List;

/**
 * 添加协作人
 */

public class AddCooperationDTO {

    private String customerId;
    private Integer cooperationRoleType;
    private Integer cooperationChoiceType;
    private List<Long> userIds;

    public void setCooperationChoiceType(Integer cooperationChoiceType) {
        this.cooperationChoiceType = cooperationChoiceType;
    }

    public void setCooperationRoleType(Integer cooperationRoleType) {
        this.cooperationRoleType = cooperationRoleType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }
}
