/*
 * Uses current and size as its paging names, plus the message type.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 企业服务消息列表查询参数：msgType 1 为诉求消息，2 为绿色直通车消息
 */
@Data
public class DependMessageDTO {
    private int current;
    private int size;
    private int msgType;
}
