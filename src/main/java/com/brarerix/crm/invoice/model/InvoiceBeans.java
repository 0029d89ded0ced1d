/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.brarerix.crm.invoice.model;

public class InvoiceBeans {
}
