/*
 * Serializable, read-only record of one approval step: the acting user's id, name and head image
 * URL, an approval node and status as ints, a display time string, behavior and content text, and
 * lists of images and attachments. It has getters only, so the fields are filled by means other
 * than its methods.
 */
package com.brarerix.oa.model.result;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;

import java.io.Serializable;
import java.util.List;

public class ApproveCareChildBean implements Serializable {

    private String userId;
    private String userName;
    private String userHeadUrl;
    /**
     * approveNode and approveStatus are primitive ints and read 0 when absent.
     */
    private int approveNode;
    private int approveStatus;
    /**
     * displayTime is a ready-made string, so no date parsing or formatting happens here.
     */
    private String displayTime;
    private String approveBehavior;
    private String approveContent;
    /**
     * The list getters hand back the stored lists themselves, which are null when nothing was
     * filled in.
     */
    private List<ImageResultModel> imagesInfo;
    private List<AttachmentFileModel> accessorysInfo;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public int getApproveNode() {
        return approveNode;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getApproveBehavior() {
        return approveBehavior;
    }

    public String getApproveContent() {
        return approveContent;
    }

    public List<ImageResultModel> getImagesInfo() {
        return imagesInfo;
    }

    public List<AttachmentFileModel> getAccessorysInfo() {
        return accessorysInfo;
    }
}
