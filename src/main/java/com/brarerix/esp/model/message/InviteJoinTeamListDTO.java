/*
 * Paging body whose fields are named current and size instead of page.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 邀请加入团队列表分页参数
 */
@Data
public class InviteJoinTeamListDTO {
    private int current;
    private int size;
}
