/*
 * Sender company details read from a work notification's JSON: sender id, company id, name, logo
 * and authentication flag. It has getters only, so values come from deserialization.
 */
package com.brarerix.oa.model.result;

import java.io.Serializable;

/**
 * 工作通知消息内容（JSON）里的发送企业信息
 */
public class RongContent implements Serializable {
    private String senderId;
    /**
     * A primitive long, so a missing company id reads as 0.
     */
    private long companyId;
    private String companyName;
    private String companyLogoUrl;
    /**
     * 1 为已认证
     */
    private int companyAuthenticationStatus;

    public String getSenderId() {
        return senderId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public int getCompanyAuthenticationStatus() {
        return companyAuthenticationStatus;
    }
}
