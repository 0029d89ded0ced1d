/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.brarerix.crm.model.request.payment_manage;

public class PaymentManageDetailDTO {
}
