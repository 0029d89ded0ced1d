package com.brarerix.esp.message.meeting_remind;

/**
 * @Description 多样式item标签
 */
public interface ItemType {
    /**
     * 消息内容
     */
    int CONTENT = 53701;
    /**
     * 操作按钮
     */
    int OPERATION = 53702;
    /**
     * 结果内容
     */
    int RESULT = 53703;
    /**
     * 加入会议
     */
    int JOIN = 53704;
    /**
     * 开启会议
     */
    int START = 53705;
    /**
     * 已开启
     */
    int OPENED = 53706;
    /**
     * 已结束
     */
    int FINISHED = 53707;
}
