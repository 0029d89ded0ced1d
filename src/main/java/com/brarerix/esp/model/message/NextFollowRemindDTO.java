/*
 * Paged query body; team and user ids are strings, not numbers.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 下次跟进提醒列表查询参数
 */
@Data
public class NextFollowRemindDTO {
    private int page;
    private int pageSize;
    private String teamId;
    private String userId;
}
