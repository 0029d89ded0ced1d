/*
 * One option of a template choice field: a boxed id and its display text.
 */
package com.brarerix.oa.model.result;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 模板单选/多选字段的一个选项
 */
@Getter
@Setter
public class AddTemplateDataSelectVo implements Serializable {
    private Long id;
    private String content;
}
