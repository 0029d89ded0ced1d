package com.brarerix.base.model;

import java.util.List;

/**
 * Asks which of the given permission codes the user holds, in the given team (the current team
 * when teamId is not set).
 */
public class QueryAppModelCodeRequest {
    private List<String> modelCodes;
    private String teamId;

    public QueryAppModelCodeRequest() {
    }

    public QueryAppModelCodeRequest(List<String> modelCodes) {
        this.modelCodes = modelCodes;
    }

    public List<String> getModelCodes() {
        return modelCodes;
    }

    public void setModelCodes(List<String> modelCodes) {
        this.modelCodes = modelCodes;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
