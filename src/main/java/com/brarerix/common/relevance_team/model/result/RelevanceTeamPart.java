/*
 * Serializable entry for one associated team inside a relation list. It holds the team's ID and
 * name, its join direction and how its sub-teams are shown. It also has a selection flag for user
 * lists and the ID of the team it belongs to.
 */
package com.brarerix.common.relevance_team.model.result;

import java.io.Serializable;
import java.util.List;

public class RelevanceTeamPart implements Serializable {
    private String teamName;
    private int joinType;
    private Long teamId;
    private int showType;
    private String showTypeTag;
    private List<Long> showJuniorTeams; // 部分显示的下级团队ID
    private boolean isSelect; // 用户列表时选择
    private Long vassalageTeamId; //所属团ID

    /**
     * The setter drops the is prefix, so the bean property is named select.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * The getter for the select property; false until set.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * joinType and showType are primitive int, so unset values read 0.
     */
    public int getJoinType() {
        return joinType;
    }

    public int getShowType() {
        return showType;
    }

    /**
     * Display text for showType, set separately, so the two can disagree.
     */
    public String getShowTypeTag() {
        return showTypeTag;
    }

    /**
     * Per the field comment, holds the sub-team IDs shown under partial display; the list is
     * returned without copying.
     */
    public List<Long> getShowJuniorTeams() {
        return showJuniorTeams;
    }

    /**
     * Boxed Long, null when the owning team was never set.
     */
    public Long getVassalageTeamId() {
        return vassalageTeamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setShowTypeTag(String showTypeTag) {
        this.showTypeTag = showTypeTag;
    }

    /**
     * Stores the caller's list without copying.
     */
    public void setShowJuniorTeams(List<Long> showJuniorTeams) {
        this.showJuniorTeams = showJuniorTeams;
    }

    public void setVassalageTeamId(Long vassalageTeamId) {
        this.vassalageTeamId = vassalageTeamId;
    }
}
