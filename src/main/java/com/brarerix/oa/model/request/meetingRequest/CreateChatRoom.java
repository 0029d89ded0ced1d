/*
 * Collects the settings for a new meeting room: organization, name, type, recording flag, live
 * URL, participant key indexes, room id and optional member ordering. Only setters exist, and none
 * of them validates or relates the values.
 */
package com.brarerix.oa.model.request.meetingRequest;

import java.util.List;

public class CreateChatRoom {
    private String organizationId;
    private String meetingName;
    private Boolean isBuildMeetingRecord;
    private String liveUrl;
    private Integer meetingType;
    /**
     * 参与人及用户
     */
    private List<String> participateUserKeyIndexs;
    /*会议唯一的编号*/
    private String roomId;
    /**
     * 是否开启成员排序
     */
    private int isOpenSort;
    /**
     * 成员排序
     */
    private List<ParticipantSort> memberSort;


    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * Assigns the boxed isBuildMeetingRecord, which stays null until this is called, while the int
     * isOpenSort defaults to 0.
     */
    public void setBuildMeetingRecord(Boolean buildMeetingRecord) {
        isBuildMeetingRecord = buildMeetingRecord;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setParticipateUserKeyIndexs(List<String> participateUserKeyIndexs) {
        this.participateUserKeyIndexs = participateUserKeyIndexs;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setMeetingType(Integer meetingType) {
        this.meetingType = meetingType;
    }

    /**
     * isOpenSort is set independently of memberSort; setting one neither sets nor clears the
     * other.
     */
    public void setIsOpenSort(int isOpenSort) {
        this.isOpenSort = isOpenSort;
    }

    /**
     * The list is stored by reference; each ParticipantSort entry carries a roleCode and a
     * sortValue along with user details.
     */
    public void setMemberSort(List<ParticipantSort> memberSort) {
        this.memberSort = memberSort;
    }
}
