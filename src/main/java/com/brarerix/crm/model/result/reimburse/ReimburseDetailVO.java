/*
 * Holds one reimbursement record and its list of cost lines as mutable beans with plain getters
 * and setters, with no logic of their own. The outer class carries header data (the claimant,
 * their organization, the total, the comment and audit fields), and ExpenseCostVOSBean carries the
 * data for each cost line. The nested class is static, so a cost line can be built and used
 * without an outer instance. Nothing links the outer total to the amounts of the cost lines, and
 * all amounts are Strings, so no sum, rounding or format check happens here.
 */
package com.brarerix.crm.model.result.reimburse;

import java.util.List;

public class ReimburseDetailVO {

    private String organizationName;
    private String expenseId;
    /**
     * Stored as text rather than a number, so the bean accepts any string and does no arithmetic;
     * a caller wanting to total or compare amounts must parse it, for example new
     * BigDecimal("12.50").
     */
    private String expenseMoney;
    /**
     * A primitive long that reads 0 until set, so an unset claimant cannot be told apart from an
     * id of 0; the other long fields here behave the same.
     */
    private long expenseUser;
    private String expenseUserName;
    private String expenseUserHeadUrl;
    /**
     * Kept apart from organizationId below; the two are set separately and nothing here requires
     * them to match.
     */
    private long expenseOrganizationId;
    private String expenseOrganizationName;
    private String expenseComment;
    private long createBy;
    private String createTime;
    private long teamId;
    private long organizationId;
    /**
     * A String, while createBy is a long, so the two audit ids are read and written with different
     * types.
     */
    private String updateBy;
    private String updateTime;
    /**
     * Null until set, since nothing here creates an empty list, so iterating it before a set
     * throws NullPointerException.
     */
    private List<ExpenseCostVOSBean> expenseCostVOS;

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getExpenseId() {
        return expenseId;
    }

    public void setExpenseId(String expenseId) {
        this.expenseId = expenseId;
    }

    public String getExpenseMoney() {
        return expenseMoney;
    }

    public void setExpenseMoney(String expenseMoney) {
        this.expenseMoney = expenseMoney;
    }

    public long getExpenseUser() {
        return expenseUser;
    }

    public void setExpenseUser(long expenseUser) {
        this.expenseUser = expenseUser;
    }

    public String getExpenseUserName() {
        return expenseUserName;
    }

    public void setExpenseUserName(String expenseUserName) {
        this.expenseUserName = expenseUserName;
    }

    public String getExpenseUserHeadUrl() {
        return expenseUserHeadUrl;
    }

    public void setExpenseUserHeadUrl(String expenseUserHeadUrl) {
        this.expenseUserHeadUrl = expenseUserHeadUrl;
    }

    public long getExpenseOrganizationId() {
        return expenseOrganizationId;
    }

    public void setExpenseOrganizationId(long expenseOrganizationId) {
        this.expenseOrganizationId = expenseOrganizationId;
    }

    public String getExpenseOrganizationName() {
        return expenseOrganizationName;
    }

    public void setExpenseOrganizationName(String expenseOrganizationName) {
        this.expenseOrganizationName = expenseOrganizationName;
    }

    public String getExpenseComment() {
        return expenseComment;
    }

    public void setExpenseComment(String expenseComment) {
        this.expenseComment = expenseComment;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<ExpenseCostVOSBean> getExpenseCostVOS() {
        return expenseCostVOS;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list, or to
     * the list the getter returns, show up in this bean.
     */
    public void setExpenseCostVOS(List<ExpenseCostVOSBean> expenseCostVOS) {
        this.expenseCostVOS = expenseCostVOS;
    }

    /**
     * One cost line inside a reimbursement; it holds no reference back to the outer record, so the
     * link exists only through the list that contains it.
     */
    public static class ExpenseCostVOSBean {

        /**
         * A numeric id next to the String costId below; the two are independent fields, and
         * nothing ties one to the other.
         */
        private long expenseCostId;
        private String costId;
        private String costName;
        /**
         * Text, like the outer expenseMoney; for example the lines "10.00" and "5.50" are never
         * added together here, so any total must be computed by a caller.
         */
        private String costAmount;
        /**
         * Held as a String, while reimbursementType below is an int; each code has its own
         * description field, and none of them is interpreted in this class.
         */
        private String costType;
        private String costTypeDesc;
        private String costDate;
        private String customerId;
        private String customerName;
        /**
         * The field name is used as is, and its getter and setter follow the same spelling, so any
         * mapping by property name must use that spelling.
         */
        private String reimbursementTypDesc;
        private int reimbursementType;
        private long createBy;
        private String createTime;
        /**
         * An id whose display name and picture address sit in the next two fields; setting one
         * does not update the others.
         */
        private long costBelongto;
        private String costBelongtoDesc;
        private String costBelongtoHeadUrl;
        private String createByDesc;
        /**
         * Free text stored exactly as given; there is no length or content check.
         */
        private String costContent;

        public long getExpenseCostId() {
            return expenseCostId;
        }

        public void setExpenseCostId(long expenseCostId) {
            this.expenseCostId = expenseCostId;
        }

        public String getCostId() {
            return costId;
        }

        public void setCostId(String costId) {
            this.costId = costId;
        }

        public String getCostName() {
            return costName;
        }

        public void setCostName(String costName) {
            this.costName = costName;
        }

        public String getCostAmount() {
            return costAmount;
        }

        public void setCostAmount(String costAmount) {
            this.costAmount = costAmount;
        }

        public String getCostType() {
            return costType;
        }

        public void setCostType(String costType) {
            this.costType = costType;
        }

        public String getCostTypeDesc() {
            return costTypeDesc;
        }

        public void setCostTypeDesc(String costTypeDesc) {
            this.costTypeDesc = costTypeDesc;
        }

        public String getCostDate() {
            return costDate;
        }

        public void setCostDate(String costDate) {
            this.costDate = costDate;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }


        public int getReimbursementType() {
            return reimbursementType;
        }

        public void setReimbursementType(int reimbursementType) {
            this.reimbursementType = reimbursementType;
        }

        public String getReimbursementTypDesc() {
            return reimbursementTypDesc;
        }

        public void setReimbursementTypDesc(String reimbursementTypDesc) {
            this.reimbursementTypDesc = reimbursementTypDesc;
        }

        public long getCostBelongto() {
            return costBelongto;
        }

        public void setCostBelongto(long costBelongto) {
            this.costBelongto = costBelongto;
        }

        public String getCostBelongtoDesc() {
            return costBelongtoDesc;
        }

        public void setCostBelongtoDesc(String costBelongtoDesc) {
            this.costBelongtoDesc = costBelongtoDesc;
        }

        public String getCostBelongtoHeadUrl() {
            return costBelongtoHeadUrl;
        }

        public void setCostBelongtoHeadUrl(String costBelongtoHeadUrl) {
            this.costBelongtoHeadUrl = costBelongtoHeadUrl;
        }

        public String getCreateByDesc() {
            return createByDesc;
        }

        public void setCreateByDesc(String createByDesc) {
            this.createByDesc = createByDesc;
        }

        public String getCostContent() {
            return costContent;
        }

        public void setCostContent(String costContent) {
            this.costContent = costContent;
        }

        public long getCreateBy() {
            return createBy;
        }

        public void setCreateBy(long createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
