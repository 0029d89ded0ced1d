package com.brarerix.common.organization_chart;

/**
 * These values are also used directly as image levels for the select icon in the adapters.
 */
public interface SelectStatus {

    int SELECT = 0; // 可选择
    int UNSELECT = 1; // 不可选择  :  1.本次选中 2.历史选择器不能重复选择
    int FORBID_OPERATION = 2;// 不可操作
}
