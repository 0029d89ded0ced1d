/*
 * Same fields as the attention list's DataBean but a separate class, so changing one does not
 * change the other. relationType can be null.
 */
package com.brarerix.esp.circle.mycircle.fragment.fans;

import lombok.Data;

/**
 * 关注我的一个人（粉丝）：对方的资料和关注状态 relationType（0 未关注，1 已关注，2 互相关注）
 */
@Data
public class DataBean {
    private Long toUserId;
    private Long toTeamId;
    private String toUserName;
    private String toUserHeadUrl;
    private String employeeJob;
    private String teamName;
    private String teamIndustry;
    private Integer relationType;
}
