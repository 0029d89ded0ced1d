/*
 * Carries filter choices between the position list and the filter screen as a Serializable intent
 * extra under "bean". It holds the chosen hire type code, the user ids of the people in charge,
 * the picked interviewer entries themselves, and a display title built from them. Serialization
 * requires the interviewer entries to be serializable as well.
 */
package com.brarerix.hrm.recruitment_management.position.filter;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;

import java.io.Serializable;
import java.util.List;

public class PositionFilterModel implements Serializable {
    //用工形式
    private String                         hireTypeId;
    //负责人
    private List<String>                   chargeList;
    //面试官
    private List<QueryTeamOrgEmpTreeResult>               interviewerIdList;
    //搜索条件标题
    private String                         title;

    public String getHireTypeId() {
        return hireTypeId;
    }

    public void setHireTypeId(String hireTypeId) {
        this.hireTypeId = hireTypeId;
    }

    public List<String> getChargeList() {
        return chargeList;
    }

    public void setChargeList(List<String> chargeList) {
        this.chargeList = chargeList;
    }

    public List<QueryTeamOrgEmpTreeResult> getInterviewerIdList() {
        return interviewerIdList;
    }

    public void setInterviewerIdList(List<QueryTeamOrgEmpTreeResult> interviewerIdList) {
        this.interviewerIdList = interviewerIdList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
