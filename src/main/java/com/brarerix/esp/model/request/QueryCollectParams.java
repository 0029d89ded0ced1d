package com.brarerix.esp.model.request;

import lombok.Data;

/**
 * 我的收藏列表查询参数：collectType 为 null 时查全部，keyword 为收藏搜索的关键字
 */
@Data
public class QueryCollectParams {
    private int page;
    private int pageSize;
    private Integer collectType;
    private String keyword;
}
