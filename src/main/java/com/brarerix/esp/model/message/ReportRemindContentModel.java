/*
 * Decoded from a message's sub-content JSON; which fields are filled depends on msgType.
 */
package com.brarerix.esp.model.message;

import java.util.List;

import lombok.Data;

/**
 * 汇报提醒的子内容（msgSubContent 的 JSON）：msgType 900003 为汇报内容列表，900004 为评论，900005 为点赞
 */
@Data
public class ReportRemindContentModel {
    /**
     * A plain int, so a missing type decodes as 0, which matches none of the three codes.
     */
    private int msgType;
    private String title;
    private List<String> contentList;
    private String commentContent;
}
