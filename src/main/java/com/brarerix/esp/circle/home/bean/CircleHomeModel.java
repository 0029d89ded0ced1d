/*
 * Lombok adds accessors, an empty constructor and one that takes pageNo, pageSize, userId and
 * recommendType in that field order.
 */
package com.brarerix.esp.circle.home.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 朋友圈推荐列表查询参数；recommendType 为推荐类型（0=全部 1=关注 2=同事圈 3=好友圈，-1 为企业动态）
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CircleHomeModel {
    private int pageNo;
    private int pageSize;
    private long userId;
    private int recommendType;
}
