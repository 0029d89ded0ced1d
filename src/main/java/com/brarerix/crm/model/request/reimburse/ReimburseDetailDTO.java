/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.brarerix.crm.model.request.reimburse;

public class ReimburseDetailDTO {
}
