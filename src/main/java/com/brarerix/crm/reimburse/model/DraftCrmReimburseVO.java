/*
 * Holds a saved reimbursement draft on top of the common draft fields. It records who claims,
 * under which department and with which type code, plus the customer for a compensation claim, the
 * actual and claimed amounts, a remark and the attached cost lines. The class declares only
 * getters, so the values are set by whatever code fills the private fields.
 */
package com.brarerix.crm.reimburse.model;

import com.brarerix.crm.model.result.reimburse.MyCostListVO;
import com.brarerix.oa.model.result.approval.BaseDraftVO;

import java.util.List;

/**
 * 草稿对象
 */
public class DraftCrmReimburseVO extends BaseDraftVO {
    /**
     * 报销人
     */
    private String expenseUser;

    /**
     * 报销名称
     */
    private String expenseName;

    /**
     * 报销部门
     */
    private String expenseOrganizationId;

    /**
     * 报销部门名称
     */
    private String expenseOrganizationName;

    /**
     * 报销类型
     */
    private int expenseType;

    /**
     * 客户赔偿，关联的客户
     */
    private String customerId;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 实际支出/赔偿金额（元）
     */
    private String trueExpenseMoney;

    /**
     * 报销金额（元）
     */
    private String expenseMoney;

    /**
     * 备注
     */
    private String expenseComment;

    /**
     * Cost lines attached to the draft, each a MyCostListVO list entry.
     */
    private List<MyCostListVO.ListBean> cost;

    public String getExpenseUser() {
        return expenseUser;
    }

    public String getExpenseName() {
        return expenseName;
    }

    public String getExpenseOrganizationId() {
        return expenseOrganizationId;
    }

    public String getExpenseOrganizationName() {
        return expenseOrganizationName;
    }

    /**
     * Raw integer type code; it reads 0 when the field was never set.
     */
    public int getExpenseType() {
        return expenseType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Amounts come back as the stored strings without parsing, so callers must convert them before
     * any arithmetic.
     */
    public String getTrueExpenseMoney() {
        return trueExpenseMoney;
    }

    public String getExpenseMoney() {
        return expenseMoney;
    }

    public String getExpenseComment() {
        return expenseComment;
    }

    public List<MyCostListVO.ListBean> getCost() {
        return cost;
    }
}
