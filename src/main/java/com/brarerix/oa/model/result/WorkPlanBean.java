/*
 * One planned work item in a report: its position and text. Lombok supplies the accessors, and two
 * constructors cover empty and filled creation.
 */
package com.brarerix.oa.model.result;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 汇报中的一项工作计划
 */
@Getter
@Setter
public class WorkPlanBean implements Serializable {
    private int serialNumber;
    private String content;

    public WorkPlanBean() {
    }

    /**
     * For example, (2, "text") creates the second plan entry.
     */
    public WorkPlanBean(int serialNumber, String content) {
        this.serialNumber = serialNumber;
        this.content = content;
    }
}
