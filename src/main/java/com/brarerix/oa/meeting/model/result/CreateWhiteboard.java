/*
 * Read-only result holding a whiteboard room's id and token. It has no setters, so its private
 * fields are filled only by reflection, such as JSON parsing.
 */
package com.brarerix.oa.meeting.model.result;

/**
 * @describe: 创建白板
 */
public class CreateWhiteboard {
    private String whiteBoardRoomUUId;
    private String whiteBoardRoomToken;

    public String getWhiteBoardRoomUUId() {
        return whiteBoardRoomUUId;
    }

    public String getWhiteBoardRoomToken() {
        return whiteBoardRoomToken;
    }
}
