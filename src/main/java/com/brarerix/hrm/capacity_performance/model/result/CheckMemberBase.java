package com.brarerix.hrm.capacity_performance.model.result;

import lombok.Data;
import lombok.ToString;

/**
 * 务能考核人员查询返回基类
 */
@Data
@ToString
public class CheckMemberBase<T> {
    /**
     * 表  视图
     */
    private BaseList<T> pageInfo;

}
