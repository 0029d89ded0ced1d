/*
 * Paged query body whose user and team ids are boxed Longs and may be null.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 收到 offer 提醒列表查询参数
 */
@Data
public class HrmReceiveOfferRemindListDTO {
    private int pageNo;
    private int pageSize;
    private Long userId;
    private Long teamId;
}
