/*
 * Identifies one recipient of an urge notice by id, name and avatar URL.
 */
package com.brarerix.oa.approval.urge.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 催办接收人（已读或未读）
 */
@Getter
@Setter
public class ApprovalUrgeUserVO implements Serializable {
    private String userId;
    private String userName;
    private String userHeadUrl;
}
