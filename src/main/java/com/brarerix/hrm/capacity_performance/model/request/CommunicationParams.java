/*
 * Request body for feedback on an assessment. It names the assessment, its group, its flow step
 * and the assessed user, and carries an operation type code, the feedback text and a list of
 * attachments.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import com.brarerix.base.model.AttachmentFileModel;

import java.util.List;

import lombok.Data;

@Data
public class CommunicationParams {

    /**
     * 考核流程
     */
    private Integer assessFlowCurrent;

    /**
     * 考核id
     */
    private Long assessId;

    /**
     * 考核组id
     */
    private Long assessGroupId;

    /**
     * 被考核人id
     */
    private Long joinUser;

    /**
     * 操作类型
     */
    private Integer operationType;

    /**
     * 反馈内容
     */
    private String feedbackContent;

    /**
     * 反馈附件
     */
    private List<AttachmentFileModel> feedbackAccessoryInfo;
}
