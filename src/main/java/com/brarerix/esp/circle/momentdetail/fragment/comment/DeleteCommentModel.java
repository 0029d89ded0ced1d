/*
 * Request body for comment deletion: the comment id plus delType, which carries the comment type,
 * 1 for a top-level comment and 2 for a reply per CommentConstract.
 */
package com.brarerix.esp.circle.momentdetail.fragment.comment;

public class DeleteCommentModel {

    private Long id;
    private int delType;

    public DeleteCommentModel() {
    }

    public DeleteCommentModel(Long id, int delType) {
        this.id = id;
        this.delType = delType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDeleteType() {
        return delType;
    }

    public void setDeleteType(int delType) {
        this.delType = delType;
    }
}
