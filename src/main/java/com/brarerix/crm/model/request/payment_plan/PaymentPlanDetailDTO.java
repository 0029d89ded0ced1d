/*
 * Declares no fields or methods, so any instance holds no data.
 */
package com.brarerix.crm.model.request.payment_plan;

public class PaymentPlanDetailDTO {
}
