/*
 * Lombok adds accessors and a constructor taking pageNo, pageSize and userId in that order.
 */
package com.brarerix.esp.circle.mymoment;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 某个用户的动态（相册）列表查询参数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MyMomentParam {
    private int pageNo;
    private int pageSize;
    private Long userId;
}
