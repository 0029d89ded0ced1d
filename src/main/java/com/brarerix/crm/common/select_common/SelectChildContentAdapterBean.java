package com.brarerix.crm.common.select_common;

/**
 * One "title: content" line under an entry of a select list; money marks an amount to show as money.
 */
public class SelectChildContentAdapterBean {

    private String title;
    private boolean money;
    private String content;

    public SelectChildContentAdapterBean(boolean money, String title, String content) {
        this.money = money;
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMoney() {
        return money;
    }

    public String getContent() {
        return content;
    }
}
