/*
 * Lombok adds accessors and a constructor taking pageNo, pageSize and userId in that order.
 */
package com.brarerix.esp.circle.mycircle.fragment.message;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 朋友圈消息列表查询参数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class QueryMessageModel {
    private int pageNo;
    private int pageSize;
    private Long userId;
}
