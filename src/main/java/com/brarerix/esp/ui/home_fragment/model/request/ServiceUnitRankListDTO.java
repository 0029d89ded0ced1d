/*
 * Request body for a service unit ranking query, carrying only an optional list of team ids set
 * through its single setter.
 */
package com.brarerix.esp.ui.home_fragment.model.request;

import java.util.List;

public class ServiceUnitRankListDTO {
    /**
     * govTeamIdList	政府团队id集
     * String	非必须
     */
    private List<String> govTeamIdList;

    public void setGovTeamIdList(List<String> govTeamIdList) {
        this.govTeamIdList = govTeamIdList;
    }
}
