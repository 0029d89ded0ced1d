package com.brarerix.base.utils.PushMessage;

/**
 * Message type tags compared as strings. Interface fields are implicitly public static final.
 */
public interface MsgType {

  //文本消息
 String TEXT_TYPE = "RC:TxtMsg";
  //文件消息
 String FILE_TYPE = "RC:FileMsg";
  //图片消息
 String IMG_TYPE ="RC:ImgMsg";
  //IMG-Text消息
 String IMG_TEXT_TYPE = "RC:ImgTextMsg";
  //语音消息
 String VOICE_TYPE = "RC:VcMsg";
  //位置消息
 String LOCATION_TYPE = "RC:LBSMsg";
  //撤回消息
 String RECALL_TYPE = "RC:RcNtf";
  //通知消息
 String INFO_NOTICE_TYPE = "RC:InfoNtf";
}
