package com.brarerix.oa.model.request.meetingRequest;

/**
 * Holds a room id, an int media type code, an observer flag and a join password, and the boxed
 * fields stay null until set. setObserverJoin assigns the isObserverJoin field.
 */
public class JoinMeeting {
    private String roomId;
    private Integer mediaType;
    private Boolean isObserverJoin;
    private String joinPassword;

    public void setObserverJoin(Boolean observerJoin) {
        isObserverJoin = observerJoin;
    }

    public void setJoinPassword(String joinPassword) {
        this.joinPassword = joinPassword;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }
}
