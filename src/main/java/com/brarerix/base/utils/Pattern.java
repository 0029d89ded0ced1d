/*
 * Date format pattern strings, each exactly the pattern shown in its comment, for use as the
 * pattern argument of StringUtils' date methods. Lowercase mm means minutes, uppercase MM months.
 */
package com.brarerix.base.utils;

public class Pattern {
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static final String DATA_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * yyyy-MM-dd
     */
    public static final String DATA_YEAR_MONTH_DAY ="yyyy-MM-dd";
    /**
     * MM/dd
     */
    public static final String DATA_MONTH_DAY ="MM/dd";
    /**
     * HH:mm:ss
     */
    public static final String DATA_HOUR ="HH:mm:ss";
    /**
     * yyyy
     */
    public static final String DATA_YEAR ="yyyy";
    /**
     * mm:ss
     */
    public static final String DATA_MINUTE ="mm:ss";
}
