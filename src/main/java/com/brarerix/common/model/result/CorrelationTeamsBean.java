/*
 * Result row for a team linked to the caller, holding its id, name, join state and the label text
 * shown for that state.
 */
package com.brarerix.common.model.result;

public class CorrelationTeamsBean {
    /**
     * teamId : 群ID
     * teamName : 群名称
     * joinType : -1表示未加入，1表示待审核，2表示已通过
     * joinTypeTag : 没加入显示“申请加入”，有加入则不显示
     */

    private long teamId;
    private String teamName;
    /**
     * joinType uses the codes listed above; as a primitive int an unset value reads as 0, which is
     * not one of them.
     */
    private int joinType;
    /**
     * The label is plain text set from outside; this class does not derive it from joinType.
     */
    private String joinTypeTag;

    public long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getJoinType() {
        return joinType;
    }

    public String getJoinTypeTag() {
        return joinTypeTag;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setJoinTypeTag(String joinTypeTag) {
        this.joinTypeTag = joinTypeTag;
    }
}
