/*
 * Holds a comment request: a comment type, the id of the moment or post it targets, and the
 * comment text.
 */
package com.brarerix.esp.circle.momentdetail;

public class MomentDetailModel {
    private int commentType;
    //    动态/贴子id
    private Long id;
    //    评论内容
    private String tblCircleCommentContent;

    public MomentDetailModel() {

    }

    /**
     * Parameters map in order to type, target id and comment text; the no-argument constructor
     * leaves the id and content null and the type 0.
     */
    public MomentDetailModel(int type, Long id, String content) {
        this.commentType = type;
        this.id = id;
        this.tblCircleCommentContent = content;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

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
}
