/*
 * Holds one qualification entry: four text fields and its list of choosable options, each null
 * until set, and each read or replaced whole through its getter and setter.
 */
package com.brarerix.common.create_team.model;

import java.io.Serializable;
import java.util.List;

/**
 * 企业资质（或技术）的一项，选择型的选项在 indexOptionDTOList 中。
 */
public class EnterpriseQualificationInfo implements Serializable {
    private String title;
    private String labelName;
    private String code;
    private String type;
    /**
     * Serializing this entry serializes the list too, so the list implementation must be
     * Serializable; the elements already are. The getter returns this same list, not a copy.
     */
    private List<EnterpriseQualificationInnerInfo> indexOptionDTOList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<EnterpriseQualificationInnerInfo> getIndexOptionDTOList() {
        return indexOptionDTOList;
    }

    public void setIndexOptionDTOList(List<EnterpriseQualificationInnerInfo> indexOptionDTOList) {
        this.indexOptionDTOList = indexOptionDTOList;
    }
}
