/*
 * Warning texts shown when microphone or camera permission blocks voice or video.
 */
package com.brarerix.oa.chat;

public interface ILimitWarnText {
    String SINGLE_CHANT_VOICE_LIMIT_TEXT = "无法发起语音,请在手机设置中开启麦克风权限";
    String SINGLE_CHANT_VIDEO_LIMIT_TEXT = "无法发起视频,请在手机设置中开启相机权限";
}
