/*
 * Adds a settable cost id to the inherited image result fields.
 */
package com.brarerix.crm.cost.model.request;

import com.brarerix.base.model.ImageResultModel;

public class AttachmentModel extends ImageResultModel {
    private String costId;

    public void setCostId(String costId) {
        this.costId = costId;
    }
}
