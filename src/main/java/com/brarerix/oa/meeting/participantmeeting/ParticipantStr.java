/*
 * Holds the menu labels the meeting presenter appends to a participant's action list; each value
 * is the displayed text itself, so editing one changes what users see.
 */
package com.brarerix.oa.meeting.participantmeeting;

public class ParticipantStr {
    public static final String TRANSFER_COMPERE = "转让主持人";
    public static final String HANG_UP = "挂断";
    public static final String SET_SPEAKER = "邀请成为主讲";
    public static final String SET_SPECTATOR = "设为观众";
    public static final String INVITE_JOIN_VIDEO_CALL = "邀请加入视频通话";
    public static final String AGAIN_Call = "再次呼叫";
    public static final String INVITE_JOIN_VOICE_CALL = "邀请加入语音通话";
    public static final String CLOSE_CAMERA = "关闭摄像头";
    public static final String OPEN_CAMERA = "邀请开启摄像头";
    public static final String CLOSE_MICROPHONE = "关闭麦克风";
    public static final String OPEN_MICROPHONE = "邀请开启麦克风";
    public static final String CANCEL_SPEAKER = "取消主讲";
}
