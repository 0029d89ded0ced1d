package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 一个会话的名称 name 和头像 headUrl：type 0 为用户、1 为群（groupType 为群类型），index 与请求里的相同
 */
@Data
public class ChatListDataResult {
    private int index;
    private int type;
    private Integer groupType;
    private String name;
    private String headUrl;
}
