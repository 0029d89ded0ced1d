/*
 * Paged query body; team and user ids are strings, not numbers.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 跟进提醒列表查询参数
 */
@Data
public class FollowRemindDTO {
    private int page;
    private int pageSize;
    private String teamId;
    private String userId;
}
