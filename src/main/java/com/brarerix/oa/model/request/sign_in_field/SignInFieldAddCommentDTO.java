/*
 * Setter-only request carrier holding a comment text, the comment's own id, the id of the legwork
 * record it belongs to and the creator's id.
 */
package com.brarerix.oa.model.request.sign_in_field;

public class SignInFieldAddCommentDTO {
    private Long id;
    private Long legworkId;
    private Long createBy;
    private String commentInfo;

    public void setId(Long id) {
        this.id = id;
    }

    public void setLegworkId(Long legworkId) {
        this.legworkId = legworkId;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public void setCommentInfo(String commentInfo) {
        this.commentInfo = commentInfo;
    }
}
