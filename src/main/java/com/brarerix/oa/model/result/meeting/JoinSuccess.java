/*
 * Result of joining a meeting: the current member, the members on the mic list, the whiteboard
 * room details and a sort flag. Only isOpenSort has a setter here; the other fields are read
 * through getters alone.
 */
package com.brarerix.oa.model.result.meeting;

import java.io.Serializable;
import java.util.List;

public class JoinSuccess implements Serializable {
    private JoinMember joinMember;
    private List<JoinMember> micMembers;
    private int isOpenWhiteBoard;// 是否开启白板
    private String whiteBoardRoomUUId;
    private String whiteBoardRoomToken;
    private String whiteBoardRoomName;
    /**
     * Nullable Integer, unlike isOpenWhiteBoard, which reads 0 when unset.
     */
    private Integer isOpenSort; // 是否开启排序

    public void setIsOpenSort(Integer isOpenSort) {
        this.isOpenSort = isOpenSort;
    }

    public Integer getIsOpenSort() {
        return isOpenSort;
    }

    public JoinMember getJoinMember() {
        return joinMember;
    }

    public List<JoinMember> getMicMembers() {
        return micMembers;
    }

    public int getIsOpenWhiteBoard() {
        return isOpenWhiteBoard;
    }

    public String getWhiteBoardRoomUUId() {
        return whiteBoardRoomUUId;
    }

    public String getWhiteBoardRoomToken() {
        return whiteBoardRoomToken;
    }

    public String getWhiteBoardRoomName() {
        return whiteBoardRoomName;
    }
}
