/*
 * Request body with the module id and its sort position.
 */
package com.brarerix.esp.model.request;

import lombok.Data;

/**
 * 编辑工作台应用：模块 id 与排序位置
 */
@Data
public class EditModel {
    private String id;
    private int sort;
}
