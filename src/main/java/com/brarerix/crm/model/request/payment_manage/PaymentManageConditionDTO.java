package com.brarerix.crm.model.request.payment_manage;

/**
 * 回款条件检索
 */
public class PaymentManageConditionDTO {
}
