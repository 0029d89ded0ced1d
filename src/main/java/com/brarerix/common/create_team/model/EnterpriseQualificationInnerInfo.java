/*
 * Holds one choosable option as three text fields, each null until its setter runs. Because the
 * class is Serializable, it can be serialized inside an entry's option list.
 */
package com.brarerix.common.create_team.model;

import java.io.Serializable;

/**
 * 企业资质的一个可选项。
 */
public class EnterpriseQualificationInnerInfo implements Serializable {
    private String code;
    private String labelName;
    private String result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
