/*
 * Serializable row model for one meeting seat. It exposes itemType through MultiItemEntity, so a
 * multi-type list adapter can pick each participant's layout from that value.
 */
package com.brarerix.oa.model.result.meeting;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import lombok.Getter;
import lombok.Setter;

/**
 * 会议中的一个麦位（参会人及其视频画面）
 */
@Getter
@Setter
public class WheatModel implements Serializable, MultiItemEntity {
    /**
     * 1001 视频、1002 头像、1003 会议室设备、1004 等待加入
     */
    private int itemType;
    private String userId;
    private String userName;
    private String userLogo;
    /**
     * 53121、53122 等角色
     */
    private int roleCode;
    /**
     * 摄像头是否打开
     */
    private boolean camera;
    /**
     * Transient, so Java serialization skips the video view and a deserialized copy has it null.
     */
    private transient RCRTCVideoView rtcVideoView;
}
