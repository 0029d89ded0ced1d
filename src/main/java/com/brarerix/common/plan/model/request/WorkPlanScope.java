/*
 * Describes one scope item of a work plan by id, name and int type, all set only by the single
 * constructor; only the name can be read back.
 */
package com.brarerix.common.plan.model.request;

import java.io.Serializable;

public class WorkPlanScope implements Serializable
{

    private String itemId;

    private String itemName;

    private int type;

    public WorkPlanScope(String itemId, String itemName, int type)
    {
        this.itemId = itemId;
        this.itemName = itemName;
        this.type = type;
    }

    public String getItemName()
    {
        return itemName;
    }
}
