/*
 * Wraps the list of team invitation records returned for the invitation list screen.
 */
package com.brarerix.common.model.result;

import java.util.ArrayList;

/**
 * 班组邀请里列表信息
 */

public class TeamInviteData
{
    private ArrayList<TeamJoinRecord> list;

    public ArrayList<TeamJoinRecord> getList() {
        return list;
    }

    public void setList(ArrayList<TeamJoinRecord> list) {
        this.list = list;
    }
}
