/*
 * Holds an unbind request: the record id, the type, which is 1 to unbind a company or 2 to unbind
 * a person, and the id of the person to unbind.
 */
package com.belmetec.esp.common.request_model;

/**
 * 撤销绑定
 *
 */
public class UnBindDTO {
    /**
     * ID
     */
    private String id;
    /**
     * 撤销类型（1公司解绑 2人员解绑）
     */
    private Integer unBoundType;
    /**
     * 人员ID:解绑人员ID
     */
    private Long userId;

    public void setId(String id) {
        this.id = id;
    }

    public void setUnBoundType(Integer unBoundType) {
        this.unBoundType = unBoundType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
