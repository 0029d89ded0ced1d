/*
 * One decoded entry from the group join request list, with accessors generated by Lombok.
 */
package com.brarerix.esp.model.Result;

import lombok.Data;

/**
 * 一条入群申请：申请人 memberId、memberName、memberUrl 申请加入 groupId/groupName；
 * auditStatus 为审核状态，auditorName 为审核人
 */
@Data
public class GroupInformResult {
    private Long id;
    private Long groupId;
    private String groupName;
    private Long memberId;
    private String memberName;
    private String memberUrl;
    /**
     * A plain int, so a missing status decodes as 0.
     */
    private int auditStatus;
    private String auditorName;
    private String createTime;
}
