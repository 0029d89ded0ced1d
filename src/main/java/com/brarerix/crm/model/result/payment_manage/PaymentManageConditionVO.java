/*
 * Declares an empty public class that holds no fields and defines no behavior.
 */
package com.brarerix.crm.model.result.payment_manage;

public class PaymentManageConditionVO {
}
