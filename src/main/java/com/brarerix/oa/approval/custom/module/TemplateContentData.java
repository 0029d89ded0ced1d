/*
 * Models one form field of a custom approval flow, used both in the flow template and in the
 * instance detail data. It holds the field's kind, label, required flag, the options of a choice
 * field, attached files and the entered value. It implements the adapter library's
 * MultiItemEntity, so a multi-item RecyclerView adapter asks each entry for its item type, and
 * getItemType folds related kinds onto one shared type. An entry is made either bare or seeded
 * from a TemplateContentTypeEnum constant.
 */
package com.brarerix.oa.approval.custom.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.model.FileModel;
import com.brarerix.oa.approval.custom.TemplateContentTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 审批流自定义流程创建页面中的表单数据
 */
public class TemplateContentData implements Serializable, MultiItemEntity {
    private int formId;
    private int formOrder;
    private String label;
    private String templateContent;
    private String id;//表单id
    /**
     * This is the raw kind code. getItemType maps it to a shared type, so checks for behaviour
     * specific to one kind must read this field, not getItemType.
     */
    private int tagIcon;//表单标签类型（如单行输入、日期等）
    private boolean required;//是否是必填项
    private String dateType;//日期选择
    /**
     * Used only by choice fields; each ContentDetail keeps its own selection flags, so the chosen
     * options are found by scanning this list.
     */
    private List<ContentDetail> optionsData = new ArrayList<>();//单选或者多选的具体选项
    private List<FileModel> fileList = new ArrayList<>();
    private String contentName;//表单标签类型名字（如单行输入、日期等）
    private String contentRemark;//标签说明
    private String placeholder;
    private String defaultValue;
    private boolean contentIsChecked;//控制标签中右上角图标是否被选中("+"或者"√")
    private String formV;

    /**
     * Leaves every field at its default: tagIcon is 0, required is false and both lists are empty.
     */
    public TemplateContentData() {
    }

    /**
     * Copies the enum's display name, remark, code and placeholder. label, id, required and the
     * value fields stay unset, so the caller fills them afterwards.
     */
    public TemplateContentData(TemplateContentTypeEnum tcte) {
        contentName = tcte.getValue();
        contentRemark = tcte.getRemark();
        tagIcon = tcte.getCode();
        placeholder = tcte.getPlaceholder();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    public int getTagIcon() {
        return tagIcon;
    }

    public void setTagIcon(int tagIcon) {
        this.tagIcon = tagIcon;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public int getFormId() {
        return formId;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public int getFormOrder() {
        return formOrder;
    }

    public void setFormOrder(int formOrder) {
        this.formOrder = formOrder;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getContentRemark() {
        return contentRemark;
    }

    public void setContentRemark(String contentRemark) {
        this.contentRemark = contentRemark;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public boolean isContentIsChecked() {
        return contentIsChecked;
    }

    public void setContentIsChecked(boolean contentIsChecked) {
        this.contentIsChecked = contentIsChecked;
    }

    public List<ContentDetail> getOptionsData() {
        return optionsData;
    }

    public void setOptionsData(List<ContentDetail> optionsData) {
        this.optionsData = optionsData;
    }

    public List<FileModel> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileModel> fileList) {
        this.fileList = fileList;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getFormV() {
        return formV;
    }

    public void setFormV(String formV) {
        this.formV = formV;
    }


    // 同类表单标签合并为同一种列表项类型
    @Override
    public int getItemType() {
        // Example: a field whose tagIcon equals the EDIT_TEXT_NUMBER code returns the
        // EDIT_TEXT_SINGLE code, as single-line and decimal fields do, so all three share the
        // single-line input item.
        if (tagIcon == TemplateContentTypeEnum.EDIT_TEXT_SINGLE.getCode()
                || tagIcon == TemplateContentTypeEnum.EDIT_TEXT_NUMBER.getCode()
                || tagIcon == TemplateContentTypeEnum.EDIT_TEXT_DOUBLE.getCode()

        ) {
            return TemplateContentTypeEnum.EDIT_TEXT_SINGLE.getCode();
        } else if (tagIcon == TemplateContentTypeEnum.SPINNER_SINGLE.getCode()
                || tagIcon == TemplateContentTypeEnum.SPINNER_DATE.getCode()
                || tagIcon == TemplateContentTypeEnum.SPINNER_CITY.getCode()
                ) {
            // Single choice, date and city pickers all report the single spinner type.
            return TemplateContentTypeEnum.SPINNER_SINGLE.getCode();
        } else if (tagIcon == TemplateContentTypeEnum.IMAGE.getCode() ||
                tagIcon == TemplateContentTypeEnum.FILE.getCode()
                        ) {
            // Image and file attachments both report the image type.
            return TemplateContentTypeEnum.IMAGE.getCode();
        } else {
            // Any kind not grouped above is its own item type, so a new kind needs either its own
            // layout in the adapter or a branch here.
            return tagIcon;
        }

    }

    /**
     * One option of a choice field. isChecked and isDialogChecked are independent flags, and
     * setting one never changes the other.
     */
    public static class ContentDetail implements Serializable {
        private String label;
        private String value;
        private boolean isChecked;
        private boolean isDialogChecked;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public boolean isDialogChecked() {
            return isDialogChecked;
        }

        public void setDialogChecked(boolean dialogChecked) {
            isDialogChecked = dialogChecked;
        }
    }

}
