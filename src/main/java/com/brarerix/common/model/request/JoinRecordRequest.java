/*
 * Paging request that extends PageDTO with two extra filters: a team id string and a processed
 * flag that stays false until set.
 */
package com.brarerix.common.model.request;

import com.brarerix.base.model.PageDTO;

public class JoinRecordRequest  extends PageDTO {
    private String assignTeamId;
    private boolean processed;

    public void setAssignTeamId(String assignTeamId) {
        this.assignTeamId = assignTeamId;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }
}
