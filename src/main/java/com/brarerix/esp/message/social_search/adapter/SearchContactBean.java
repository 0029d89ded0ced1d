/*
 * One page of keyword search results; here the page count is named totalPages rather than pages.
 */
package com.brarerix.esp.message.social_search.adapter;

import java.util.List;

import lombok.Data;

/**
 * 人脉搜索结果的一页：list 为这一页的人，totalPages 为总页数
 */
@Data
public class SearchContactBean {
    private int totalPages;
    private List<ContactBean> list;
}
