package com.brarerix.oa.model.result;

import com.brarerix.oa.report.dialog.WriteCustomReportChooseModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 汇报模板的一个字段
 */
@Getter
@Setter
public class TemplateDataBean implements Serializable, MultiItemEntity {
    /**
     * 字段id
     */
    private Long id;
    /**
     * 所属模板id
     */
    private Long templateId;
    /**
     * 字段标题
     */
    private String templateTitle;
    /**
     * 填写的内容
     */
    private String templateContent;
    /**
     * 填写类型：0 单行文本、1 多行文本、2 数字、3 下拉选项、4 多选、5 及以上为日期（5、6、7 为不同的日期格式）
     */
    private Integer type;
    /**
     * "0" 必填、"1" 选填
     */
    private String isRequired;
    private int serialNumber;
    /**
     * 下拉/多选的选项
     */
    private List<AddTemplateDataSelectVo> dataList;
    /**
     * 已选的选项
     */
    private List<WriteCustomReportChooseModel> chooseArrayList = new ArrayList<>();
    /**
     * 已选选项的id
     */
    private List<Long> chooseIdList;

    /**
     * 写汇报页按填写类型选择布局：1 单行文本、2 多行文本、3 数字、4 单选、5 多选、6 日期
     */
    @Override
    public int getItemType() {
        if (type == null || type < 0) {
            return 1;
        }
        return type >= 5 ? 6 : type + 1;
    }
}
