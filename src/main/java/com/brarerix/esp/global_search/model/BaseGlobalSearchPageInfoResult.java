/*
 * Generic so that each result kind can reuse it, for example
 * BaseGlobalSearchPageInfoResult<ImGroupVo> in GroupAndMemberVO.
 */
package com.brarerix.esp.global_search.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 全局搜索一类结果的分页：records 为这一页的结果
 */
@Data
public class BaseGlobalSearchPageInfoResult<T> implements Serializable {
    private List<T> records;
}
