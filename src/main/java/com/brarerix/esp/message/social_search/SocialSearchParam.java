/*
 * Keyword search body; the all-args constructor takes keyword, pageNo and pageSize in field order.
 */
package com.brarerix.esp.message.social_search;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 按关键字搜索人脉：keyword 为输入的文字
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SocialSearchParam {
    private String keyword;
    private int pageNo;
    private int pageSize;
}
