/*
 * Holds scope, a clue name filter, a combined clue-or-contact name filter, a type selector, a clue
 * list and paging for a clue list query, each set through its own setter.
 */
package com.brarerix.crm.model.request.thread;

import java.util.List;

public class SelectThreadListDTO {
    private Long teamId;
    private Long organizationId;

    private String clueName;

    private String clueNameOrContactsName;

    /**
     * type starts at 1, so a query that never calls setType carries 1 rather than 0.
     */
    private int type = 1;

    private List<String> clueList;


    /**
     * pageNum and pageSize are primitives and are 0 when never set.
     */
    private int pageNum;
    private int pageSize;

    public void setClueNameOrContactsName(String clueNameOrContactsName) {
        this.clueNameOrContactsName = clueNameOrContactsName;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setClueName(String clueName) {
        this.clueName = clueName;
    }

    public void setClueList(List<String> clueList) {
        this.clueList = clueList;
    }
}
