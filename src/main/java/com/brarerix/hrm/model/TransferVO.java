/*
 * Declares a type that has no fields or methods.
 */
package com.brarerix.hrm.model;

public class TransferVO {
}
