/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.brarerix.hrm.model;

public class DimissionVO {
}
