/*
 * Result of the user's team query: the head count of the current team, the user's role there, the
 * related organizations and a backlog count, read through getters only.
 */
package com.brarerix.common.address.address_book_new.model.result;

import com.brarerix.common.address.address_book_new.model.OrganizationInfoBean;
import com.brarerix.common.address.address_book_new.model.OrganizationUserBean;

import java.util.List;

public class MyTeamInfoVO {

    /**
     * currentTeamUserCount : 3
     * teamUserInfo : {"masterDeptId":1747,"masterDeptName":"排查","isMasterAdmin":true,"isServiceSpecialist":false,"teamId":"abfb615bdc354ca4834aede440c9be84"}
     * relateTeamList : [{"id":"abfb615bdc354ca4834aede440c9be84","name":"排查","avatar":null,"type":"enterprise","teamAuthenticationStatus":0,"relateType":null}]
     * backlogNum : 0
     */

    private int currentTeamUserCount;
    private OrganizationUserBean teamUserInfo;
    /**
     * Holds OrganizationInfoBean entries; the getter returns this list itself, so a caller's
     * changes show in this object.
     */
    private List<OrganizationInfoBean> relateTeamList;
    private int backlogNum;

    public int getCurrentTeamUserCount() {
        return currentTeamUserCount;
    }

    public OrganizationUserBean getTeamUserInfo() {
        return teamUserInfo;
    }

    public List<OrganizationInfoBean> getRelateTeamList() {
        return relateTeamList;
    }

    public int getBacklogNum() {
        return backlogNum;
    }
}
