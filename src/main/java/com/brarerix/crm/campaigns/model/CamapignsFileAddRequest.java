/*
 * Request body linking a list of attachments to one activity. Both fields are only set here and
 * never read back by this class.
 */
package com.brarerix.crm.campaigns.model;

import java.util.List;

public class CamapignsFileAddRequest {
    private String activityId;
    /**
     * Entries each carry their own activityId too, set separately through AttachmentModel.
     */
    private List<AttachmentModel> fileListDTOList;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
    public void setFileListDTOList(List<AttachmentModel> fileListDTOList) {
        this.fileListDTOList = fileListDTOList;
    }
}
