/*
 * Pairs a title with its content for one detail row; both are fixed at construction and only read
 * through the getters.
 */
package com.brarerix.common.market.purchase.adapter;

/**
 * 购买详情中的一行（名称和内容）。
 */
public class PurchaseDetailContentModel {
    private String title;
    private String content;

    public PurchaseDetailContentModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
