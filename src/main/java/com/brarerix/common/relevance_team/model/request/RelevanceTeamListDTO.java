/*
 * Paged filter for the association list of one team, split by caller side and handled state.
 */
package com.brarerix.common.relevance_team.model.request;

import com.brarerix.base.model.PageDTO;

public class RelevanceTeamListDTO extends PageDTO {

    /**
     * 团队 ID
     */
    private String teamId;

    /**
     * true：发起人，false 接收人
     */
    private boolean isOriginator;

    /**
     * 是否已处理
     */
    private boolean processed;

    /**
     * No super call is made, so whatever PageDTO's own setter does is skipped.
     */
    @Override
    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * The setter drops the is prefix, so the bean property is named originator.
     */
    public void setOriginator(boolean originator) {
        isOriginator = originator;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

}
