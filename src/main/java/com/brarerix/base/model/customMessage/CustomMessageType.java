/*
 * String constants naming custom message types. A message class passes one to @MessageTag as its
 * value, as the close-room, apply-speech, admin-transfer and cancel-speaker classes do. Every
 * constant shares one prefix and ends in Msg, and no two values are equal.
 */
package com.brarerix.base.model.customMessage;

public interface CustomMessageType {
    //关闭房间
    String CUSTOM_MSG_COLSE_ROOM = "YC:CRMsg";
    //主持人设置发言人
    String CUSTOM_MSG_SET_SPEAKER_APPLY = "YC:SPMsg";


    /**
     * 音视频会议部分类别
     */
    // 设备信息同步
    String MEETING_CUSTOM_MSG_DEVICE_NOTIFY = "YC:DNMsg";
    //邀请参会
    String MEETING_INVITE_JOIN = "YC:IJMsg";
    //主持人转换
    String MEETING_CUSTOM_MSG_ADMIN_TRANSFER = "YC:ATMsg";
    // 角色同意变更
    String MEETING_CUSTOM_MSG_MEMBER_ROLE_CHANGE = "YC:RCMsg";
    // 升级为主持申请
    String MEETING_UPGRADE_ROLE = "YC:RUMsg";
    // 主持人取消发言人
    String MEETING_CUSTOM_MSG_MEETING_CANCEL_SPEAKER = "YC:SCMsg";
    //员工管理消息
    String MEETING_CUSTOM_MSG_MEMBER_MANAGEMENT = "YC:MCMsg";
    //设备状态变更
    String MEETING_CUSTOM_MSG_DEVICE_STATUS_CHANGE = "YC:DTCMsg";
    //申请发言
    String MEETING_CUSTOM_MSG_APPLY_SPEECH = "YC:SAMsg";
    //刷新白板 切换文档成功
    String WHITEBOARD_CHANGE_MESSAGE = "YC:WCMsg";
}
