/*
 * Adds two fields to the shared matter fields: an expected finish time, kept as a Long that may be
 * null, and a leader given as a CrossTeamUserBean.
 */
package com.belmetec.esp.blow_whistle.model.request;

import com.belmetec.esp.blow_whistle.model.CrossTeamUserBean;

public class MatterApplyDelayDTO extends BaseMatterDTO{
    private Long itemExpectFinishTime;
    private CrossTeamUserBean leader;

    public void setItemExpectFinishTime(Long itemExpectFinishTime) {
        this.itemExpectFinishTime = itemExpectFinishTime;
    }

    public void setLeader(CrossTeamUserBean leader) {
        this.leader = leader;
    }
}
