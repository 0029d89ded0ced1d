/*
 * Read-only record of one leader with name, post, phone and logo URL strings, each null when never
 * set.
 */
package com.brarerix.common.model.result.firm;

/**
 * 公司号的领导成员。
 */
public class LeaderBean {
    private String name;
    private String post;
    private String phone;
    private String logoUrl;

    public String getName() {
        return name;
    }

    public String getPost() {
        return post;
    }

    public String getPhone() {
        return phone;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
