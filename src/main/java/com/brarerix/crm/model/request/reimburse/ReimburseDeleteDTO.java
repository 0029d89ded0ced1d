package com.brarerix.crm.model.request.reimburse;

/**
 * Data Transfer Object for deleting a reimburse expense record.
 */

public class ReimburseDeleteDTO {
    /**
     * Null until setExpenseId runs. The setter does no checks.
     */
    private String expenseId;

    public void setExpenseId(String expenseId) {
        this.expenseId = expenseId;
    }
}
