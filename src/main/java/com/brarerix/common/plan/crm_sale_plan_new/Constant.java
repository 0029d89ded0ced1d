/*
 * Integer codes that distinguish year, quarter and month periods.
 */
package com.brarerix.common.plan.crm_sale_plan_new;

public class Constant {

    public final static int TYPE_YEAR = 1;

    public final static int TYPE_QUARTER = 2;

    public final static int TYPE_MONTH = 3;


}
