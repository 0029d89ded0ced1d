/*
 * Notice list query; the read flag and the category id are boxed, so either can be left null.
 */
package com.brarerix.oa.model.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 公告列表查询参数
 */
@Getter
@Setter
public class RequestNoticeList {
    private int pageNo;
    private int pageSize;
    private String keyword;
    /**
     * 为空时不限
     */
    private Boolean read;
    private Long noticeClassifyId;
}
