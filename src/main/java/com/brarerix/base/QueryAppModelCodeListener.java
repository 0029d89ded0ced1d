/*
 * Receives the list of module permission results when the query succeeds; the interface has no
 * failure method.
 */
package com.brarerix.base;

import com.brarerix.base.model.QueryAppModelCodeResult;

import java.util.List;

/**
 * 查询模块权限（BaseUtils.queryAppModelCode）的结果回调
 */
public interface QueryAppModelCodeListener {

    void queryAppModelCodeSuccess(List<QueryAppModelCodeResult> resultList);
}
