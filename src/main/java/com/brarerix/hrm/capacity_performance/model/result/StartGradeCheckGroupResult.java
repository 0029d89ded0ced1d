package com.brarerix.hrm.capacity_performance.model.result;

import lombok.Data;

/**
 * 可开始评分的考核组。isSelect：0 未选，1 已选（也是选择图标的 level）。
 */
@Data
public class StartGradeCheckGroupResult {
    /**
     * 考核组id
     */
    private Long assessGroupId;
    /**
     * 考核组名称
     */
    private String assessGroupName;
    /**
     * 是否选中
     */
    private int isSelect;
}
