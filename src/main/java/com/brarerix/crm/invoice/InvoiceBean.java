/*
 * Empty public class with no fields or methods; it holds no data.
 */
package com.brarerix.crm.invoice;

public class InvoiceBean {
}
