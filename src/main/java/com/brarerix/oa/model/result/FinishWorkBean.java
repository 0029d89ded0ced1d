/*
 * One finished work item in a report: its position, its text and an optional completeness value.
 * Lombok supplies the accessors, and two constructors cover empty and fully filled creation.
 */
package com.brarerix.oa.model.result;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 汇报中完成的一项工作
 */
@Getter
@Setter
public class FinishWorkBean implements Serializable {
    private int serialNumber;
    private String content;
    /**
     * 完成度（百分比数字），未填时为空
     */
    private String completeness;

    public FinishWorkBean() {
    }

    /**
     * Builds a complete item in one call. For example, (1, "text", "80") is the first entry at 80
     * percent, and null completeness leaves it unfilled.
     */
    public FinishWorkBean(int serialNumber, String content, String completeness) {
        this.serialNumber = serialNumber;
        this.content = content;
        this.completeness = completeness;
    }
}
