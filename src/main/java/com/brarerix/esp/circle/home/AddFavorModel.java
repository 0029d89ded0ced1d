/*
 * Holds the target team id and user id that CircleHomeConstract's addCircleRelation takes; both
 * are boxed Longs, so either may be null, and the no-arg constructor leaves both null.
 */
package com.brarerix.esp.circle.home;

public class AddFavorModel {
    private Long toTeamId;
    private Long toUserId;

    public AddFavorModel() {
    }

    public AddFavorModel(Long toTeamId, Long toUserId) {
        this.toTeamId = toTeamId;
        this.toUserId = toUserId;
    }

    public Long getToTeamId() {
        return toTeamId;
    }

    public void setToTeamId(Long toTeamId) {
        this.toTeamId = toTeamId;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }
}
