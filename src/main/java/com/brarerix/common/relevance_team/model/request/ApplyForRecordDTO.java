/*
 * Paged query filter for application records, picking record type, handled state and which side of
 * the application the caller is on.
 */
package com.brarerix.common.relevance_team.model.request;

import com.brarerix.base.model.PageDTO;

/**
 * 申请记录请求
 */
public class ApplyForRecordDTO extends PageDTO {

    /**
     * 0：全部 1：关联 2：解除关联
     */
    private int recordType;

    /**
     * 是否已处理
     */
    private boolean processed;

    /**
     * true：发起人，false 接收人
     */
    private boolean isOriginator;

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    /**
     * The setter drops the is prefix, so the bean property is named originator.
     */
    public void setOriginator(boolean originator) {
        isOriginator = originator;
    }

}
