/*
 * Wraps one summary line of the original approval; only the constructor sets it.
 */
package com.brarerix.oa.approval.urge.bean;

import java.io.Serializable;

/**
 * 原审批摘要中的一行
 */
public class UrgeApprovalEntity implements Serializable {

    private String content;

    public UrgeApprovalEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
