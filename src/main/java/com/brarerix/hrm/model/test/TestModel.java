/*
 * Declares an empty public class with no fields or methods.
 */
package com.brarerix.hrm.model.test;

public class TestModel {

}
