/*
 * Carries one log record for a response: who acted and when, an operation tag, feedback text and
 * attachments, with Lombok generating accessors, equals, hashCode and toString.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import com.brarerix.base.model.AttachmentFileModel;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class LogColl implements Serializable {
    private Long assessLogId; //记录id
    /**
     * Kept as a String, so whoever fills it decides the time format.
     */
    private String operationTime; //操作时间
    private Long operationUser;   //操作人
    private String operationUserName; //操作人名称
    private String operationUserHeadUrl; //操作人头像地址
    private String operationTypeTag; //操作类型标签
    private String feedbackContent; //操作内容
    private List<AttachmentFileModel> feedbackAccessoryInfo; //附件信息
}
