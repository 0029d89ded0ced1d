/*
 * Holds the report filter choices, namely cycles, scopes and a start and end time, as a
 * Serializable bean so they can travel in an Intent extra between the report list screen and its
 * filter screen.
 */
package com.brarerix.common.ai_report.ai_report_list;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AiReportFilterIntentModel implements Serializable {
    private List<String> aiReportCycleList;
    private List<String> scopeList;
    private String startTime;
    private String endTime;

    public AiReportFilterIntentModel() {
        aiReportCycleList = new ArrayList<>();
        scopeList = new ArrayList<>();
    }

    public List<String> getAiReportCycleList() {
        return aiReportCycleList;
    }

    public List<String> getScopeList() {
        return scopeList;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Despite the setter name, each call appends one value to the list created in the constructor,
     * so repeated calls accumulate entries, duplicates included.
     */
    public void setAiReportCycleList(String lastIndex) {
        aiReportCycleList.add(lastIndex);
    }

    public void setScopeList(String lastIndex) {
        scopeList.add(lastIndex);
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
