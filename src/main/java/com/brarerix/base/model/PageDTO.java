package com.brarerix.base.model;

import java.io.Serializable;

/**
 * Paging fields of a list request: current is the page number (from 1), size the page size.
 */
public class PageDTO implements Serializable {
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
