/*
 * Getter-only draft of a general approval: a name and content on top of the BaseDraftVO fields.
 */
package com.brarerix.oa.model.result.approval;

import lombok.Getter;

@Getter
public class DraftCommonVO extends BaseDraftVO {
    /**
     * 通用审批名称
     */
    private String commonName;
    /**
     * 通用审批内容
     */
    private String commonContent;

}
