/*
 * Write-only request body carrying a customer id and the text of a quick follow-up entry for that
 * customer.
 */
package com.brarerix.crm.model.request.consumer_manage;

/**
 * 添加快速跟进
 */

public class AddFastFollowDTO {

    private String customerId;
    private String shortcutFollowContent;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setShortcutFollowContent(String shortcutFollowContent) {
        this.shortcutFollowContent = shortcutFollowContent;
    }
}
