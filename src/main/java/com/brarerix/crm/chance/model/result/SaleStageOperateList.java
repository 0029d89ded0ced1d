/*
 * Describes one step in an opportunity's stage process, holding a numeric stage code, its label
 * and a boolean state, all read through getters only.
 */
package com.brarerix.crm.chance.model.result;

import java.io.Serializable;

public class SaleStageOperateList implements Serializable{
    /**
     * An int here, while the beans' salesStage is a String, so matching them needs a conversion.
     */
    private int salesStage;
    private String salesStageDesc;
    private boolean salesStageState;

    public int getSalesStage() {
        return salesStage;
    }

    public String getSalesStageDesc() {
        return salesStageDesc;
    }

    public boolean isSalesStageState() {
        return salesStageState;
    }
}
