package com.brarerix.common.plan.model.result;

/**
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
public class PlanRelatedBean  {

}
