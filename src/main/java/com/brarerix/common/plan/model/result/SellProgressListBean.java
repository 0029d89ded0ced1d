/*
 * Declares an empty result type with no fields or methods.
 */
package com.brarerix.common.plan.model.result;

public class SellProgressListBean {
}
