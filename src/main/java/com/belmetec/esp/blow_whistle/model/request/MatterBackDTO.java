/*
 * Extends the shared matter fields with the values a return visit or completion step sends: an id
 * of its own next to the inherited itemId, satisfaction and visit-type codes, an extra
 * description, a confirmed finish time, completion and problem type ids, and signature files.
 */
package com.belmetec.esp.blow_whistle.model.request;

import com.brarerix.base.model.FileModel;

import java.util.List;

public class MatterBackDTO extends BaseMatterDTO {
    private String id;
    /**
     * satisfaction and transferType are Strings, so codes such as 1, 2 or 3 arrive as text rather
     * than numbers.
     */
    private String satisfaction;//办理满意度
    private String supplementDescription;//问题补充说明
    //    1-经办人回访，2-责任领导回访，3-主管办回访
    private String transferType;//回访类型
    //    实际解决工单反馈填写时间
    private Long itemConfirmFinishTime;
    private String completeType;
    private String problemTypeId;
    /**
     * Signature images travel as FileModel entries, the same type as the inherited picture and
     * attachment lists.
     */
    private List<FileModel> handwrittenSignatureList;

    public void setProblemTypeId(String problemTypeId) {
        this.problemTypeId = problemTypeId;
    }

    public void setCompleteType(String completeType) {
        this.completeType = completeType;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public void setSupplementDescription(String supplementDescription) {
        this.supplementDescription = supplementDescription;
    }

    public void setId(String id) {
        this.id = id;
    }
    public void setItemConfirmFinishTime(Long itemConfirmFinishTime) {
        this.itemConfirmFinishTime = itemConfirmFinishTime;
    }

    public void setHandwrittenSignatureList(List<FileModel> handwrittenSignatureList) {
        this.handwrittenSignatureList = handwrittenSignatureList;
    }
}
