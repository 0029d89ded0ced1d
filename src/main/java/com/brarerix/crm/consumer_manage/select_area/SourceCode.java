/*
 * Names the screens that can start the area picker; the chosen value travels as the
 * consumer_area_source_code extra and decides where save sends the result.
 */
package com.brarerix.crm.consumer_manage.select_area;

/**
 * 来源code定义
 */
public interface SourceCode {
    public static final String ENTERPRISE_FILTER = "enterprise_filter";
    public static final String PUBLIC_SEA_POP_FILTER = "public_sea_pop_filter";
    public static final String CONSUMER_FILTER = "consumer_filter";
    public static final String CONSUMER_POP_FILTER = "consumer_pop_filter";
    public static final String CONTACT_FILTER = "contact_filter";
}
