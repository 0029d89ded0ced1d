/*
 * Mutable, Serializable team entry with name, address, head image, state, join state and id. The
 * two constructors differ only in whether joinState is given, and every field also has a getter
 * and setter.
 */
package com.brarerix.common.model;

import java.io.Serializable;

public class TeamModel implements Serializable {
    private static final long serialVersionUID = -7805043287510102082L;
    private String teamName;
    private String teamAddress;
    private String imgHead;
    private int state;
    private int joinState;
    private String id;

    /**
     * Leaves joinState at its default 0, so callers that need another join state use the
     * six-argument constructor or call setJoinState afterwards.
     */
    public TeamModel(String teamName, String teamAddress, String imgHead, int state, String id) {
        this.teamName = teamName;
        this.teamAddress = teamAddress;
        this.imgHead = imgHead;
        this.state = state;
        this.id = id;
    }

    /**
     * Like the five-argument form but also sets joinState; both are ints passed as state then
     * joinState, so swapping them still compiles.
     */
    public TeamModel(String teamName, String teamAddress, String imgHead, int state, int joinState, String id) {
        this.teamName = teamName;
        this.teamAddress = teamAddress;
        this.imgHead = imgHead;
        this.state = state;
        this.joinState = joinState;
        this.id = id;
    }

    /**
     * Returns 0 for a model built with the five-argument constructor and never updated.
     */
    public int getJoinState() {
        return joinState;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamAddress() {
        return teamAddress;
    }

    public void setTeamAddress(String teamAddress) {
        this.teamAddress = teamAddress;
    }

    public String getImgHead() {
        return imgHead;
    }

    public void setImgHead(String imgHead) {
        this.imgHead = imgHead;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
