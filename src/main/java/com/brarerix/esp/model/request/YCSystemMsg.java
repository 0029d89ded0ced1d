/*
 * Paging body shared by these system message lists.
 */
package com.brarerix.esp.model.request;

import lombok.Data;

/**
 * 系统消息（绩效、邮箱、工资条）列表分页参数
 */
@Data
public class YCSystemMsg {
    private int page;
    private int pageSize;
}
