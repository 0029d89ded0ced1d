/*
 * Holds one day's detail: a clockRuleTime string and a list of ClockRuleModel.PunchCardModel
 * pairs, each joining an on record and an off record; values are stored and returned unchanged.
 */
package com.brarerix.oa.attendance.clockin.model.result;

import java.io.Serializable;
import java.util.List;

public class ClockInHistoryDayModel implements Serializable{

    /**
     * Fixed so that serialized copies survive compatible field changes.
     */
    private static final long serialVersionUID = -1475728883362799918L;

    private String clockRuleTime;
    private List<ClockRuleModel.PunchCardModel> oaEmployeePunchCardVoLists;

    public List<ClockRuleModel.PunchCardModel> getOaEmployeePunchCardVoLists() {
        return oaEmployeePunchCardVoLists;
    }

    public void setOaEmployeePunchCardVoLists(List<ClockRuleModel.PunchCardModel> oaEmployeePunchCardVoLists) {
        this.oaEmployeePunchCardVoLists = oaEmployeePunchCardVoLists;
    }

    public String getClockRuleTime() {
        return clockRuleTime;
    }

    public void setClockRuleTime(String clockRuleTime) {
        this.clockRuleTime = clockRuleTime;
    }


}
