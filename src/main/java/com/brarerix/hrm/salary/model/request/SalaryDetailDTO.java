/*
 * Declares an empty request type with no fields or methods.
 */
package com.brarerix.hrm.salary.model.request;

public class SalaryDetailDTO {
}
