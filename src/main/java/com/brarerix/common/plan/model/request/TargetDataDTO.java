/*
 * Wraps a single int type set at construction, with no accessor and no no-arg constructor.
 */
package com.brarerix.common.plan.model.request;

public class TargetDataDTO
{

    private int type;

    public TargetDataDTO(int type)
    {
        this.type = type;
    }
}
