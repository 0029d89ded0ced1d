/*
 * Declares an empty class with no fields or methods.
 */
package com.brarerix.crm.cost;

public class CostBean {

}
