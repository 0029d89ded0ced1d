/*
 * Attachment record that adds an owning activity id to the inherited image result fields.
 */
package com.brarerix.crm.campaigns.model;

import com.brarerix.base.model.ImageResultModel;

public class AttachmentModel extends ImageResultModel {

    private String activityId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
