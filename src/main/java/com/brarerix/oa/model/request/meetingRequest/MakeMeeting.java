/*
 * Collects the details for scheduling a meeting: its id, convener, participant key indexes,
 * organization, type, start and end times, name and optional member ordering. Only setters exist,
 * and they store values without checks.
 */
package com.brarerix.oa.model.request.meetingRequest;

import java.util.List;

public class MakeMeeting {

    private String meetingId;// 会议id
    private String convenerUserId;// 召集人用户id
    private List<String> participateUserKeyIndexs;// 参与人keyIndex列表
    private String organizationId;// 当前会议所在组织id
    /**
     * meetingType is a boxed Integer that stays null unless set, while isOpenSort is a primitive
     * that defaults to 0.
     */
    private Integer meetingType;
    /**
     * Start and end times are boxed Longs, and nothing here requires endTime to come after
     * startTime.
     */
    private Long startTime;
    private Long endTime;
    private int isOpenSort;
    /**
     * Has the same isOpenSort and ParticipantSort list shape as CreateChatRoom; both fields are
     * set independently.
     */
    private List<ParticipantSort> memberSort;
    private String meetingName;// 会议名称

    public void setIsOpenSort(int isOpenSort) {
        this.isOpenSort = isOpenSort;
    }

    public void setMemberSort(List<ParticipantSort> memberSort) {
        this.memberSort = memberSort;
    }

    public void setConvenerUserId(String convenerUserId) {
        this.convenerUserId = convenerUserId;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setMeetingType(Integer meetingType) {
        this.meetingType = meetingType;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setParticipateUserKeyIndexs(List<String> participateUserKeyIndexs) {
        this.participateUserKeyIndexs = participateUserKeyIndexs;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }


}
