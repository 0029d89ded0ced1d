/*
 * Paged field sign-in list query, with a tab index and a search text.
 */
package com.brarerix.oa.model.request.sign_in_field;

import lombok.Getter;
import lombok.Setter;

/**
 * 外勤签到列表查询参数
 */
@Getter
@Setter
public class SignInFieldListDTO {
    private int pageNum;
    private int pageSize;
    /**
     * 列表类型（页签）
     */
    private int num;
    /**
     * 搜索内容
     */
    private String conditionContent;
}
