/*
 * Pairs a collaborator's user id and user info with two int type codes; userId is a boxed Long
 * that may be null, while the codes read 0 when absent.
 */
package com.brarerix.crm.model.result.consumer_manage;

import com.brarerix.crm.model.UserInfoModel;

/**
 * A collaborator of a customer and the kind of collaboration.
 */
public class CooperationPersonListBean {

    private Long userId;
    private UserInfoModel users;
    private int cooperationChoiceType;
    private int cooperationRoleType;

    public Long getUserId() {
        return userId;
    }

    public UserInfoModel getUsers() {
        return users;
    }

    public int getCooperationChoiceType() {
        return cooperationChoiceType;
    }

    public int getCooperationRoleType() {
        return cooperationRoleType;
    }
}
