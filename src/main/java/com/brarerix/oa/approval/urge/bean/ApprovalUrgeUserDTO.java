/*
 * Describes one entry in an urge request's user list: id, name, avatar URL and an integer
 * isPossion value.
 */
package com.brarerix.oa.approval.urge.bean;

import java.io.Serializable;

public class ApprovalUrgeUserDTO implements Serializable {

    /**
     * isPossion : 0
     * userHeadUrl : string
     * userId : string
     * userName : string
     */

    private int isPossion;
    private String userHeadUrl;
    private String userId;
    private String userName;

    public int getIsPossion() {
        return isPossion;
    }

    public void setIsPossion(int isPossion) {
        this.isPossion = isPossion;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
