/*
 * Dictionary entry, an id plus a display name, offered as a picker option. getPickerViewText
 * returns the name, so that is the text the picker shows. It also carries a checked flag for
 * selection state, show and disciplinary flags kept as ints, and a prompt text, and every field
 * has a setter.
 */
package com.brarerix.base.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class TypeModel implements IPickerViewData,Serializable {
    private int isDisciplinary;
    private boolean isChecked;
    private String dictionaryId;
    private String dictionaryName;
    private int isShow;
    private String promptContent;

    public TypeModel() {
    }

    /**
     * Sets only the id and name. The flags stay 0 or false and promptContent stays null.
     */
    public TypeModel(String dictionaryId, String dictionaryName) {
        this.dictionaryId = dictionaryId;
        this.dictionaryName = dictionaryName;
    }


    @Override
    public String getPickerViewText() {
        return dictionaryName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDictionaryId() {
        return dictionaryId;
    }

    public void setDictionaryId(String dictionaryId) {
        this.dictionaryId = dictionaryId;
    }

    public String getDictionaryName() {
        return dictionaryName;
    }

    public void setDictionaryName(String dictionaryName) {
        this.dictionaryName = dictionaryName;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsDisciplinary() {
        return isDisciplinary;
    }

    public void setIsDisciplinary(int isDisciplinary) {
        this.isDisciplinary = isDisciplinary;
    }

    public String getPromptContent() {
        return promptContent;
    }

    public void setPromptContent(String promptContent) {
        this.promptContent = promptContent;
    }
}
