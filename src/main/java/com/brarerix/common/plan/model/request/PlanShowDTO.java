/*
 * Carries a display type, a plan id and a user id; type is a primitive int and reads 0 if never
 * set.
 */
package com.brarerix.common.plan.model.request;

public class PlanShowDTO
{

    private int type;

    private String plaId;

    private String userId;

    public void setType(int type)
    {
        this.type = type;
    }

    public void setPlaId(String plaId)
    {
        this.plaId = plaId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
