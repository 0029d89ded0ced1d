/*
 * Describes a meeting participant: identity, role code, index key, stream address, online status,
 * device state and two optional flags. Every field is a plain getter and setter pair with no
 * checks.
 */
package com.brarerix.oa.model.result.meeting;

import java.io.Serializable;

public class Participant implements Serializable {
    /**
     * String id, as in JoinMember, unlike the Long id in MeetingDetails.ConvenerPersonInfo.
     */
    private String userId;
    private String userName;
    private String userHeadUrl;
    private int roleCode;
    private String keyIndex;
    /**
     * Boolean wrapper, so isVoiceMeeting() returns null when unset; using that result directly in
     * a condition throws NullPointerException.
     */
    private Boolean isVoiceMeeting;
    private String liveUrl; // 当前登陆成员视频流地址
    /**
     * Primitive int here, unlike the nullable Integer onlineStatus in JoinMember, so a missing
     * value reads 0.
     */
    private int onlineStatus;
    private boolean camera;//	摄像头状态 true 打开 false 关闭
    private boolean microphone;//	麦克风状态 true 打开 false 关闭
    /**
     * Also a nullable Boolean; isOpenSort() returns null when unset, so callers need a null check
     * before unboxing.
     */
    private Boolean isOpenSort; // 是否开启排序


    public String getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }

    public Boolean isOpenSort() {
        return isOpenSort;
    }

    public void setOpenSort(Boolean openSort) {
        isOpenSort = openSort;
    }

    public Boolean isVoiceMeeting() {
        return isVoiceMeeting;
    }

    public void setVoiceMeeting(Boolean voiceMeeting) {
        isVoiceMeeting = voiceMeeting;
    }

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

    public int getOnlineStatus() {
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

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public void setMicrophone(boolean microphone) {
        this.microphone = microphone;
    }
}
