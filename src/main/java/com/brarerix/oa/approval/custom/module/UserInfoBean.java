/*
 * Describes one person taking part in a custom approval. Lombok generates the accessors.
 */
package com.brarerix.oa.approval.custom.module;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 自定义审批中的人员（审批人、抄送人、可见范围、管理员）
 */
@Getter
@Setter
public class UserInfoBean implements Serializable {
    private String userId;
    private String userName;
    private String userHeadUrl;
    private String teamId;
    /**
     * 主部门id
     */
    private String departmentIdMaster;
    /**
     * 审批状态：8、10 等由服务端给出
     */
    private int approveStatus;
    /**
     * 是否当前审批节点
     */
    private Integer isCurrentNode;
}
