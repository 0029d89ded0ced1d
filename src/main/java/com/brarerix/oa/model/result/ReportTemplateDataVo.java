/*
 * One custom field in report detail: its id, field name and the filled-in text.
 */
package com.brarerix.oa.model.result;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 汇报详情中自定义模板的一个字段
 */
@Getter
@Setter
public class ReportTemplateDataVo implements Serializable {
    /**
     * A boxed Long, so a field without an id stays null.
     */
    private Long id;
    /**
     * 字段名称
     */
    private String name;
    /**
     * 填写的内容
     */
    private String template;
}
