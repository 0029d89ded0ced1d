/*
 * Codes for who scores an evaluation node. getCode returns a boxed Integer, so compare codes with
 * equals: == on values such as 110001 compares object identity outside the small cached Integer
 * range.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow_superior_comment_detail;

/**
 * 评分节点的评分人类型（designerType）。getCode 是 Integer，与 equals 比较。
 */
public enum DesignerType {

    DIRECT_SUPERIOR(110001, "直属上级"),
    DESIGNATED_MEMBER(110002, "指定成员"),
    PEER_REVIEW(110003, "同事互评");

    private Integer code;
    private String title;

    DesignerType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
