/*
 * Holds one reply to a task: the task id, the text content, and a picture field and an attachment
 * field, each held as one string.
 */
package com.brarerix.common.model.request.task;

/**
 * 任务回复的提交内容。
 */
public class ReplyAddDTO {
    private String taskId;
    private String content;
    private String replyPicture;
    private String replyEnclosure;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyPicture(String replyPicture) {
        this.replyPicture = replyPicture;
    }

    public void setReplyEnclosure(String replyEnclosure) {
        this.replyEnclosure = replyEnclosure;
    }
}
