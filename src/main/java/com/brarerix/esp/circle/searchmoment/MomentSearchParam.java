/*
 * The Lombok constructor takes pageNo, pageSize, recommendType, userId and keyword in that order,
 * which differs from the order in CircleHomeModel.
 */
package com.brarerix.esp.circle.searchmoment;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 搜索动态的查询参数（与朋友圈推荐列表同一接口）：keyword 为搜索内容
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MomentSearchParam {
    private int pageNo;
    private int pageSize;
    private int recommendType;
    private Long userId;
    private String keyword;
}
