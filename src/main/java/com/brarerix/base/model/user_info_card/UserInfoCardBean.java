/*
 * Read-only holder for one user's card: id, name, avatar URL, phone, service code and a list of
 * team memberships; it has getters only, so nothing in this class assigns the fields.
 */
package com.brarerix.base.model.user_info_card;

import java.io.Serializable;
import java.util.List;

public class UserInfoCardBean implements Serializable{
    /// 用户id
    private String userId;
    /// 用户名称
    private String userName;
    /// 用户头像
    private String userHeadUrl;
    /// 用户手机号
    private String userPhone;
    /// 服务编号
    private String serviceCode;

    /**
     * This field is never set in this class, so it stays null unless it is filled from outside.
     * The getter returns this list itself, not a copy.
     */
    private List<UserTeamListBean> userTeamList;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public List<UserTeamListBean> getUserTeamList() {
        return userTeamList;
    }
}
