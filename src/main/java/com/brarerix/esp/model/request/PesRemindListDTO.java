package com.brarerix.esp.model.request;

import lombok.Setter;

/**
 * 消息提醒
 */
@Setter
public class PesRemindListDTO {
    //系统来源
    private int systemType;
    //页
    private int pageNo;
    //pageSize
    private int pageSize;
    /**
     * 登录用户ID
     */
    private Long userId;
    /**
     * 终端类型
     */
    private int terminalType;
}
