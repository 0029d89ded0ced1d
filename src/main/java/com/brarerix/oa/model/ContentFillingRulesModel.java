/*
 * One filling rule for a template field: title and description, whether it is selected, whether
 * the option editor is shown, the input type code and the options.
 */
package com.brarerix.oa.model;

import com.brarerix.oa.model.result.AddTemplateDataSelectVo;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 模板字段的一种填写规则
 */
@Getter
@Setter
public class ContentFillingRulesModel implements Serializable {
    private String title;
    private String desc;
    private boolean select;
    /**
     * 是否显示选项编辑区
     */
    private boolean haveBottom;
    /**
     * 字段当前的填写类型：0 单行文本、1 多行文本、2 数字、3 下拉选项、4 多选、5 日期
     */
    private int type;
    /**
     * 下拉/多选的选项
     */
    private List<AddTemplateDataSelectVo> contentList;

    /**
     * The constructor leaves contentList null, and only its setter fills in the options.
     */
    public ContentFillingRulesModel(String title, String desc, boolean select, boolean haveBottom, int type) {
        this.title = title;
        this.desc = desc;
        this.select = select;
        this.haveBottom = haveBottom;
        this.type = type;
    }
}
