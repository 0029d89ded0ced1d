/*
 * Truncates a Double to two decimals toward zero, treating null as 0.0. For example, 2.679 becomes
 * 2.67.
 */
package com.brarerix.base.utils;

import java.math.BigDecimal;

public class PriceUtil {
    public static BigDecimal doubleToHalfDown(Double value){

        if (value == null) {

            value = 0.0;
        }

        BigDecimal bigDecimal = BigDecimal.valueOf(value);

        return  bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
    }
}
