/*
 * Wraps one BaseList page in a single pageInfo field.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import lombok.Data;

@Data
public class BaseMine<T> {

    /**
     * 通用返回
     */
    private BaseList<T> pageInfo;
}
