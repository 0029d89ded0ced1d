/*
 * Collects what is needed to turn a friend or firm into a customer or clue: the target scope, firm
 * id and team name, the user's id, name and phone, and a list of team ids. firmId is a String
 * while userId and the team ids are Longs, so an unset userId is null.
 */
package com.brarerix.common.model.request.firm;

import java.util.List;

/**
 * 把好友或公司转为客户/线索的提交内容。
 */
public class ConvertFriendToCustomerOrClueDTO {
    private int scope; // 转换范围：1客户 2线索
    private String firmId;
    private String teamName;
    private Long userId;
    private String userName;
    private String phone;
    private List<Long> teamIdList;

    public void setScope(int scope) {
        this.scope = scope;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTeamIdList(List<Long> teamIdList) {
        this.teamIdList = teamIdList;
    }
}
