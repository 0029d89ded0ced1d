/*
 * Paged query body; sort is a free string, and phone and userId are both strings.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 邀请加入团队列表查询参数（按手机号或用户 id）
 */
@Data
public class InviteJoinTeamDTO {
    private String sort;
    private int pageNum;
    private int pageSize;
    private String phone;
    private String userId;
}
