/*
 * Filter and paging parameters for the cost list query, declared Serializable. The record screen
 * sets page, limit, team, organization, menu type and order id. Every other filter stays null
 * unless a caller sets it.
 */
package com.brarerix.crm.cost.model.request;

import java.io.Serializable;
import java.util.List;

public class CostListRequest implements Serializable {
    private String costName;
    /**
     * Date bounds are Long values and stay null when no range is set.
     */
    private Long costStartDate;
    private Long costEndDate;
    private String costBelongto;
    private String teamId;
    /**
     * The list setters store the caller's list itself, so later changes to that list show up here.
     */
    private List<String> costTypeArr;
    private String organizationId;
    private List<String> organizationIdArr;
    private List<String> reimbursementTypeArr;
    private String menuType;
    /**
     * Boxed, so page and limit are null until set. The record screen sets page from 1 upward and
     * limit to 10.
     */
    private Integer page;
    private Integer limit;
    private String orderId;

    /**
     * The amount bounds are strings, like the text amounts in the other cost models.
     */
    private String costLowAmount;
    private String costHighAmount;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public void setCostBelongto(String costBelongto) {
        this.costBelongto = costBelongto;
    }

    public void setCostEndDate(Long costEndDate) {
        this.costEndDate = costEndDate;
    }

    public void setCostStartDate(Long costStartDate) {
        this.costStartDate = costStartDate;
    }

    public void setCostHighAmount(String costHighAmount) {
        this.costHighAmount = costHighAmount;
    }

    public void setCostLowAmount(String costLowAmount) {
        this.costLowAmount = costLowAmount;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public void setCostTypeArr(List<String> costTypeArr) {
        this.costTypeArr = costTypeArr;
    }

    public void setOrganizationIdArr(List<String> organizationIdArr) {
        this.organizationIdArr = organizationIdArr;
    }

    public void setReimbursementTypeArr(List<String> reimbursementTypeArr) {
        this.reimbursementTypeArr = reimbursementTypeArr;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
