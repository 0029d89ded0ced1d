package com.brarerix.esp.model;

import lombok.Data;

/**
 * 按名称搜索到的一个工作台应用：isHide 取同名应用的 statusView（1 已加到工作台）
 */
@Data
public class WorkModuleSearch {
    private String menuName;
    private int isHide;
}
