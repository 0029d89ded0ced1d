/*
 * Carries one problem type as four string fields (id, name, description and icon) with plain
 * getters and setters and no checks, so any field is null until it is set.
 */
package com.belmetec.esp.green_through_train.model.result;

import java.io.Serializable;

/**
 * 直通车问题类型。
 */
public class QuestionListVO implements Serializable {
    private String id;
    private String problemName;
    private String problemDesc;
    /**
     * The icon is kept as a plain string; nothing here loads or validates it.
     */
    private String problemIcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProblemName() {
        return problemName;
    }

    public void setProblemName(String problemName) {
        this.problemName = problemName;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public String getProblemIcon() {
        return problemIcon;
    }

    public void setProblemIcon(String problemIcon) {
        this.problemIcon = problemIcon;
    }
}
