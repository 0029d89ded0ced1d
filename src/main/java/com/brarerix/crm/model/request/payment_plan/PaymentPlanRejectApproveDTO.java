/*
 * Has no fields or methods, so every instance carries no data.
 */
package com.brarerix.crm.model.request.payment_plan;

public class PaymentPlanRejectApproveDTO {
}
