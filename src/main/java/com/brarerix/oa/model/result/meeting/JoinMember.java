/*
 * Describes one member of a media meeting: identity, role code, stream address, meeting name,
 * online status, and camera and microphone state. Every field has a plain getter and setter, and
 * the class is Serializable so it can travel inside JoinSuccess, which holds one instance and a
 * list of them.
 */
package com.brarerix.oa.model.result.meeting;

import java.io.Serializable;

public class JoinMember implements Serializable {
    /**
     * Kept as a string here, while MeetingDetails.ConvenerPersonInfo uses Long for its userId.
     */
    private String userId;
    private String userName;
    private String userHeadUrl;
    private int roleCode;//角色
    private String liveUrl;//	当前登陆成员视频流地址
    private String meetingName;//	会议名称
    /**
     * Integer rather than int, so it stays null when no value was set; unboxing it while null
     * throws NullPointerException.
     */
    private Integer onlineStatus;
    /**
     * Primitive, so an unset value reads as false, which is the same as closed.
     */
    private boolean camera;//	摄像头状态 true 打开 false 关闭
    private boolean microphone;//	麦克风状态 true 打开 false 关闭

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public int getRoleCode() {
        return roleCode;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public Integer getOnlineStatus() {
        return onlineStatus;
    }

    public boolean isCamera() {
        return camera;
    }

    public boolean isMicrophone() {
        return microphone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public void setRoleCode(int roleCode) {
        this.roleCode = roleCode;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setOnlineStatus(Integer onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public void setMicrophone(boolean microphone) {
        this.microphone = microphone;
    }
}
