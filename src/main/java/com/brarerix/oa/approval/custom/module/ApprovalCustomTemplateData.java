/*
 * Groups the three parts loaded to view or create a custom flow: the basic settings, the form
 * items and the process data. basicSetting and processData are null until they are set, while
 * formData starts as an empty list, so only the first two need a null check.
 */
package com.brarerix.oa.approval.custom.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 审批流查看自定义流程，创建流程 里面的主要数据（表单数据，审批流程数据）
 */
public class ApprovalCustomTemplateData implements Serializable{
    private TemplateBasicData basicSetting;
    private List<TemplateContentData> formData = new ArrayList<>();
    private ApprovalCustomProcessData processData;

    public TemplateBasicData getBasicSetting() {
        return basicSetting;
    }

    public void setBasicSetting(TemplateBasicData basicSetting) {
        this.basicSetting = basicSetting;
    }

    public List<TemplateContentData> getFormData() {
        return formData;
    }

    public void setFormData(List<TemplateContentData> formData) {
        this.formData = formData;
    }

    public ApprovalCustomProcessData getProcessData() {
        return processData;
    }

    public void setProcessData(ApprovalCustomProcessData processData) {
        this.processData = processData;
    }
}
