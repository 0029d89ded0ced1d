/*
 * Holds a single relation ID, which can be written through the setter but has no getter here.
 */
package com.brarerix.common.plan.model.result;

public class PlanDeleteRelateRequest {

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    private String relationId;
}
