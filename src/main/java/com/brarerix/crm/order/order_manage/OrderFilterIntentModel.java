/*
 * Serializable holder for the order filter choices: pay-style ids, chosen members, and start and
 * end creation date texts. OrderFilterPopWindow fills it in complete() and reads it back in
 * fillDefaultData.
 */
package com.brarerix.crm.order.order_manage;

import com.brarerix.organization.model.OrganizationMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderFilterIntentModel implements Serializable {

    private List<String> payStyleList = new ArrayList<>();
    private List<OrganizationMember> belongToList = new ArrayList<>();
    private String createStartTime;
    private String createEndTime;

    public List<String> getPayStyleList() {
        return payStyleList;
    }

    /**
     * Despite its name this appends one id per call instead of replacing the list, so the same id
     * passed twice appears twice.
     */
    public void setPayStyleList(String payStyle) {
        this.payStyleList.add(payStyle);
    }

    public List<OrganizationMember> getBelongToList() {
        return belongToList;
    }

    /**
     * Replaces the list reference outright.
     */
    public void setBelongToList(List<OrganizationMember> belongToList) {
        this.belongToList = belongToList;
    }

    public String getCreateStartTime() {
        return createStartTime;
    }

    public void setCreateStartTime(String createStartTime) {
        this.createStartTime = createStartTime;
    }

    public String getCreateEndTime() {
        return createEndTime;
    }

    public void setCreateEndTime(String createEndTime) {
        this.createEndTime = createEndTime;
    }
}
