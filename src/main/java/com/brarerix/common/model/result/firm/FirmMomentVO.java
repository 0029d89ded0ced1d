/*
 * Holds one company moment post: its id, content and display time, plus an author name and head
 * image that callers attach through setters.
 */
package com.brarerix.common.model.result.firm;

public class FirmMomentVO {


    /**
     * Sets handleComment and bShowDelete to true, where a plain boolean field would default to
     * false, so every new instance starts with both on.
     */
    public FirmMomentVO() {
        super();
        handleComment = true;
        bShowDelete = true;
    }

    /**
     * id : 1201479978011439400
     * content : 22222
     * createTime : 8月05日 13:37
     */

    private String id;
    private String content;
    private String userHeadUrl;
    private String userName;
    private String createTime;

    private boolean handleComment;
    private boolean bShowDelete;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
