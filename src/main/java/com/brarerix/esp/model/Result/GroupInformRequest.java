/*
 * Paging body for the group notice list: page number and page size.
 */
package com.brarerix.esp.model.Result;

import lombok.Data;

/**
 * 群通知列表分页参数
 */
@Data
public class GroupInformRequest {
    private int pageNo;
    private int pageSize;
}
