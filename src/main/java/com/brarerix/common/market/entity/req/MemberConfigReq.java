/*
 * Request for member configuration by combo, team and member grade.
 */
package com.brarerix.common.market.entity.req;

public class MemberConfigReq {

    /**
     * The getter getCombboId() makes the bean property combboId, spelled as the field is, and
     * memberGrade defaults to 0 when unset.
     */
    private String combboId;
    private String teamId;
    private int memberGrade;

    public String getCombboId() {
        return combboId;
    }

    public void setCombboId(String combboId) {
        this.combboId = combboId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public int getMemberGrade() {
        return memberGrade;
    }

    public void setMemberGrade(int memberGrade) {
        this.memberGrade = memberGrade;
    }
}
