/*
 * Serializable option of a custom-report choice field, holding its text, whether the field is
 * single choice, its selected state and its id.
 */
package com.brarerix.oa.report.dialog;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 自定义汇报中单选/多选字段的一个选项
 */
@Getter
@Setter
public class WriteCustomReportChooseModel implements Serializable {
    private String content;
    /**
     * 是否单选
     */
    private boolean single;
    /**
     * Selected state of this option, first set by the constructor and later changed through the
     * setter.
     */
    private boolean select;
    private Long id;

    public WriteCustomReportChooseModel(String content, boolean single, boolean select, Long id) {
        this.content = content;
        this.single = single;
        this.select = select;
        this.id = id;
    }
}
