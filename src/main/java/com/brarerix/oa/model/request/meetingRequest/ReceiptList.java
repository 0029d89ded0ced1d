/*
 * Paged query for the receipts of one meeting, keyed by meetingId.
 */
package com.brarerix.oa.model.request.meetingRequest;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议回执列表查询参数
 */
@Getter
@Setter
public class ReceiptList {
    private Long meetingId;
    private int page;
    private int pageSize;
}
