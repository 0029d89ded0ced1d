/*
 * Body of one work notification read from JSON: type title, title, content lines, an optional
 * comment, the attachment count and a logo URL. It has getters only, so values come from
 * deserialization.
 */
package com.brarerix.oa.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 工作通知的消息内容（JSON）：类型标题、标题、内容行、评论、附件数和图标
 */
public class WorkMsgItem implements Serializable {
    private String typeTitle;
    private String title;
    /**
     * Each string is one display line. The list is null if the JSON omits it.
     */
    private List<String> contentList;
    private String commentContent;
    /**
     * A primitive int, so a notification without attachments reads 0.
     */
    private int attachmentNumber;
    private String logoUrl;

    public String getTypeTitle() {
        return typeTitle;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getContentList() {
        return contentList;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public int getAttachmentNumber() {
        return attachmentNumber;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
