/*
 * Lombok adds accessors and a constructor taking pageNo, pageSize and userId in that order.
 */
package com.brarerix.esp.circle.mycircle.fragment.attention;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 我关注的人列表查询参数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AttentionModel {
    private int pageNo;
    private int pageSize;
    private Long userId;
}
