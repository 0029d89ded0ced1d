/*
 * Paging query for a company's contact list, using current for the page number and size for the
 * page length, together with a teamId.
 */
package com.belmetec.esp.depend.government.depend_corporation.model.request;

import java.io.Serializable;

/**
 * 企业联系人列表查询条件。
 */
public class LinkmanDTO implements Serializable {
    /**
     * Named current and size rather than page and pageSize as in the other queries here, so
     * callers must set these two by these names.
     */
    private int current;
    private int size;
    private String teamId;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
