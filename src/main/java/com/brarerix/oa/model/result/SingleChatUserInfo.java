package com.brarerix.oa.model.result;

import java.io.Serializable;

/**
 * 单聊对方的名片信息（查询结果只用于确认对方存在）
 */
public class SingleChatUserInfo implements Serializable {
}
