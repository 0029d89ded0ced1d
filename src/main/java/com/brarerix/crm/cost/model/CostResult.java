/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.brarerix.crm.cost.model;

public class CostResult {
}
