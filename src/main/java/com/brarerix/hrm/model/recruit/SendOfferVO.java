package com.brarerix.hrm.model.recruit;

/**
 * 发送 offer 的结果。
 */
public class SendOfferVO {

    /**
     * offer id
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
