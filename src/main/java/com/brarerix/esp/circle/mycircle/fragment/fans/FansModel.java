/*
 * Lombok adds accessors and a constructor taking pageNo, pageSize and userId in that order.
 */
package com.brarerix.esp.circle.mycircle.fragment.fans;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 我的粉丝列表查询参数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class FansModel {
    private int pageNo;
    private int pageSize;
    private Long userId;
}
