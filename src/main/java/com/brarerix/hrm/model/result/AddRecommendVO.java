/*
 * Empty result type with no fields or methods, so its instances carry no data.
 */
package com.brarerix.hrm.model.result;

public class AddRecommendVO {
}
