package com.brarerix;

/**
 * 收藏类型
 */
public interface CollectType {
    /**
     * Boxed Integer values outside the small-value cache; compare them with equals, not ==.
     */
    Integer IMG = 90001;//图片
    Integer LINK = 90002;//链接
    Integer FILE = 90003;//文件
    Integer VOICE = 90004;//语音
    Integer CHATTING_RECORDS = 90005;//聊天记录
    Integer LOCATION = 90006;//位置,
    Integer VIDEO = 90007;//视频
    Integer IMG_TEXT = 90008;//图文
}
