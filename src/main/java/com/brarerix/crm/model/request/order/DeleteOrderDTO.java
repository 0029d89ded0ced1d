package com.brarerix.crm.model.request.order;

/**
 * Deletes an order; forceDelete also deletes what hangs on it.
 */
public class DeleteOrderDTO {

    private String orderId;
    private boolean forceDelete;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setForceDelete(boolean forceDelete) {
        this.forceDelete = forceDelete;
    }
}
