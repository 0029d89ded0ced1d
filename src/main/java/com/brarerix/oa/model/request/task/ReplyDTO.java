/*
 * Setter-only request carrier holding mission and operator ids, the updating user's id, a remark
 * text and two lists of image and file URLs as plain strings.
 */
package com.brarerix.oa.model.request.task;

import java.util.List;

public class ReplyDTO {
    private Long missionId;
    private Long missionOperatorId;
    private Long updateId;
    private String missionRemark;
    /**
     * The URL lists are kept by reference as passed, so null stays null and no entry is checked as
     * a URL.
     */
    private List<String> imgUrls;
    private List<String> fileUrls;

    public void setUpdateId(Long updateId) {
        this.updateId = updateId;
    }

    public void setMissionId(Long missionId) {
        this.missionId = missionId;
    }

    public void setMissionOperatorId(Long missionOperatorId) {
        this.missionOperatorId = missionOperatorId;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setFileUrls(List<String> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public void setMissionRemark(String missionRemark) {
        this.missionRemark = missionRemark;
    }
}
