/*
 * Write-only holder for an application to join a team: the department name and id, the job, a
 * free-text description, the applicant's name and phone, and the team id.
 */
package com.brarerix.common.model.request;

import java.io.Serializable;

public class JoinApplyRequest implements Serializable {
    private String applyDepartment;
    private String applyDescribe;
    private String applyJob;
    /**
     * Primitive long, so a request whose team is never set carries 0 rather than null, unlike the
     * String fields beside it.
     */
    private long teamId;
    private String userPhone;
    private String userName;
    private String applyDepartmentId;

    public void setApplyDepartmentId(String applyDepartmentId) {
        this.applyDepartmentId = applyDepartmentId;
    }

    public void setApplyDepartment(String applyDepartment) {
        this.applyDepartment = applyDepartment;
    }

    public void setApplyDescribe(String applyDescribe) {
        this.applyDescribe = applyDescribe;
    }

    public void setApplyJob(String applyJob) {
        this.applyJob = applyJob;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
