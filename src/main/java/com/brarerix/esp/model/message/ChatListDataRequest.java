package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 查询会话的名称和头像：targetId 为用户或群的 id，type 0 为用户、1 为群，index 为会话在列表里的位置
 */
@Data
public class ChatListDataRequest {
    private int index;
    private long targetId;
    private int type;
}
