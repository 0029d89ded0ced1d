/*
 * Contract for enums that pair an Integer code with a String value.
 */
package com.brarerix.hrm.listener;

public interface CodeEnum {

    Integer getCode();

    String getValue();

}
