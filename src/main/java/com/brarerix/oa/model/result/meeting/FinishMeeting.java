/*
 * Carries a room id and a flag for whether the meeting is destroyed, both set through setters.
 */
package com.brarerix.oa.model.result.meeting;

public class FinishMeeting {
    private boolean isDestroy; //是否销毁会议 true是 false 否
    private String roomId;//房间id

    public void setDestroy(boolean destroy) {
        isDestroy = destroy;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
