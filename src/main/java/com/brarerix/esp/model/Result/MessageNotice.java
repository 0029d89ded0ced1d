/*
 * Holds only the id and title needed to show and open the notice.
 */
package com.brarerix.esp.model.Result;

import lombok.Data;

/**
 * 消息页顶部的最新未读公告
 */
@Data
public class MessageNotice {
    private Long id;
    private String noticeTitle;
}
