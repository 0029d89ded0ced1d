/*
 * Read-only set of flags and values for the web page: the comment input, delete and like switches,
 * title, description, photo, submitted HTML, job handling, the app-call flag and the ids. No
 * member assigns any field, so a fresh instance reports false or null everywhere.
 */
package com.brarerix.common.model.firm;

public class FirmWebModel {

    /**
     * 标题栏是否显示评论输入框
     */
    private boolean commentInput;

    /**
     * Three String fields are declared on one line, and each has its own getter below.
     */
    private String title,description,photo;
    /**
     * 显示评论删除按钮
     */
    private boolean commentDelete;
    /**
     * 显示评论点赞按钮
     */
    private boolean commentDianzan;
    /**
     * web提交的html源码
     */
    private String body;
    /**
     * web中是否点击提交任务按钮
     */
    private boolean handleJob;
    /**
     * 是否是app调用
     */
    private boolean isApp;
    /**
     * 处理任务id
     */
    private String jobId;

    /**
     * 工作圈id
     */
    private String id;

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isApp() {
        return isApp;
    }

    public boolean isCommentInput() {
        return commentInput;
    }

    public boolean isCommentDelete() {
        return commentDelete;
    }

    public boolean isCommentDianzan() {
        return commentDianzan;
    }

    public boolean isHandleJob() {
        return handleJob;
    }
    public String getJobId() {
        return jobId;
    }

    public String getId() {
        return id;
    }
}
