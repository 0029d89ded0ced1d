/*
 * Holds one card from a card case as read-only values. The class has only getters and no
 * constructor, so id reads 0 and the other fields read null unless they are filled reflectively.
 */
package com.brarerix.common.model.result;

/**
 * 名片夹中的一张名片。
 */
public class QueryMyCardCaseResult {
    private long id;
    private Long userId;
    private String userName;
    private String userHead;
    private String teamName;
    private String employeeJob;
    private Integer isReceive; // 是否已收下：1已收下

    public long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    /**
     * Returns the boxed value, so comparing it with the int 1 unboxes it and throws
     * NullPointerException when it is null.
     */
    public Integer getIsReceive() {
        return isReceive;
    }
}
