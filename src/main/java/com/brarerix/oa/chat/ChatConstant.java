/*
 * Collects chat message kind tags and the integer codes that tell the sent, received and failed
 * forms of each kind apart. The string tags name the text, image, voice, location, notice, recall,
 * file and image-text kinds. Every int code here is distinct, so a new one must take an unused
 * value.
 */
package com.brarerix.oa.chat;

/**
 * Function:聊天的相关常量值
 */
public class ChatConstant {
    /**
     *文本消息
     */
    public static final String TEXT_TYPE = "RC:TxtMsg";
    public final static int TEXT_SEND_TYPE = 0x01;
    public final static int TEXT_RECEIVE_TYPE = 0x02;
    /**
     *图片消息
     */
    public static final String IMG_TYPE = "RC:ImgMsg";
    public final static int IMG_SEND_TYPE = 0x03;
    public final static int IMG_RECEIVE_TYPE = 0x04;

    /**
     *语音消息
     */
    public static final String VOICE_TYPE = "RC:VcMsg";
    public final static int VOICE_MSG_SEND_TYPE = 0x05;
    public final static int VOICE_MSG_RECEIVE_TYPE = 0x06;
    public final static int VOICE_CALL_SEND_TYPE = 0x07;
    public final static int VOICE_CALL_RECEIVE_TYPE = 0x08;

    /**
     * 位置消息
     */
    public static final String LOCATION_TYPE = "RC:LBSMsg";
    public final static int LOCATION_SEND_TYPE = 0x09;
    public final static int LOCATION_CALL_RECEIVE_TYPE = 0x0A;

    /**
     * 消息发送失败的item
     */
    public final static int TEXT_SEND_FAILED = 0x0B;
    public final static int IMG_SEND_FAILED = 0x0C;
    public final static int VOICE_MSG_SEND_FAILED = 0x0D;
    /**
     * The generic failure code sits at 0x14, out of sequence with the other failure codes; 0x0E
     * and 0x13 are not assigned.
     */
    public final static int FAILED = 0x14;

    public final static int LOCATION_SEND_FAILED = 0x0F;

    /**
     * 系统小灰条通知
     */
    public final static int INFO_NTF_TYPE = 0x10;
    public static final String INFO_NTF = "RC:InfoNtf";
    /**
     * This video failure code, 0x19, lies between the video send code 0x18 and the video receive
     * code 0x1A.
     */
    public final static int FILE_FAILED_VIDEO = 0x19;
    /**
     * 撤回消息
     */
    public static final String  RECALL_TYPE = "RC:RcNtf";
    public final static int MESSAGE_RECALL_SEND_TYPE = 0x11;
    public final static int MESSAGE_RECALL_RECEIVE_TYPE = 0x12;
    /**
     *文件消息的发送和接收类型
     */
    public static final String  FILE_TYPE = "RC:FileMsg";
    public final static int FILE_SEND_TYPE = 0x15;
    public final static int FILE_RECEIVE_TYPE = 0x17;

    /**
     * File messages use 0x15 to send and 0x17 to receive, with this failure code 0x16 between
     * them.
     */
    public final static int FILE_SEND_FAILED =0x16;

    public final static int FILE_SEND_VIDEO =0x18;// 视频发送类型
    public final static int FILE_RECEIVE_VIDEO = 0x1A;// 视频接收类型
    /**
     * 图文消息的发送和接收类型
     */
    public static final String IMG_TEXT_TYPE = "RC:ImgTextMsg";
    public final static int IMG_TEXT_SEND_TYPE = 0x1B;
    public final static int IMG_TEXT_RECEIVE_TYPE = 0x1C;

    public final static int IMG_TEXT_SEND_FAILED =0x1D;
}
