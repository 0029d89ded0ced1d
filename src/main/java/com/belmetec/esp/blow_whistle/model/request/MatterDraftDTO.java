/*
 * Request whose submit type, enterprise id and project id are set only through the constructor,
 * since no setters exist.
 */
package com.belmetec.esp.blow_whistle.model.request;

/**
 * 五小创建事项
 */

public class MatterDraftDTO {
    private int submitType;
    private String enterpriseId;
    private String projectId;

    public MatterDraftDTO(int submitType, String enterpriseId, String projectId) {
        this.submitType = submitType;
        this.enterpriseId = enterpriseId;
        this.projectId = projectId;
    }
}
