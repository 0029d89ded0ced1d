/*
 * Holds one top-level comment on a circle post with its author, text, like state and nested
 * replies. CommentAdapter draws it, and CommentFragment changes its like fields in place after a
 * like call succeeds. Being Serializable lets the fragment put it in an Intent extra for the reply
 * detail screen.
 */
package com.brarerix.esp.circle.momentdetail;

import java.io.Serializable;
import java.util.List;

public class TblcircleCommentVo implements Serializable {
    /**
     * Sent as the comment id when deleting, replying to or liking this comment.
     */
    private Long id;
    private String tblCircleCommentContent;
    private Long tblCircleId;
    /**
     * Changed locally by one after a like succeeds; the count text is hidden when it is zero or
     * less.
     */
    private int favorCount;
    /**
     * Compared with the signed-in user id to decide whether the delete button shows; as a
     * primitive it is 0 when absent.
     */
    private long createBy;
    private String userName;
    private String userHeadUrl;
    /**
     * Shown with every hyphen turned into a slash; null shows as empty text.
     */
    private String shortDateTime;
    private int favorType;//用来标记点赞 0=未点赞 1=已点赞
    private String createTime;
    //子评论
    private List<TblCircleCommentSonVOS> tblCircleCommentSonVOS;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTblCircleCommentContent() {
        return tblCircleCommentContent;
    }

    public void setTblCircleCommentContent(String tblCircleCommentContent) {
        this.tblCircleCommentContent = tblCircleCommentContent;
    }

    public Long getTblCircleId() {
        return tblCircleId;
    }

    public void setTblCircleId(Long tblCircleId) {
        this.tblCircleId = tblCircleId;
    }

    public int getFavorCount() {
        return favorCount;
    }

    public void setFavorCount(int favorCount) {
        this.favorCount = favorCount;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getShortDateTime() {
        return shortDateTime;
    }

    public void setShortDateTime(String shortDateTime) {
        this.shortDateTime = shortDateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<TblCircleCommentSonVOS> getTblCircleCommentSonVOS() {
        return tblCircleCommentSonVOS;
    }

    public void setTblCircleCommentSonVOS(List<TblCircleCommentSonVOS> tblCircleCommentSonVOS) {
        this.tblCircleCommentSonVOS = tblCircleCommentSonVOS;
    }

    public int getFavorType() {
        return favorType;
    }

    public void setFavorType(int favorType) {
        this.favorType = favorType;
    }
}
