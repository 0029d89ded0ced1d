/*
 * Holds two strings, comment and dynamicId, each stored unchanged by its setter with no length or
 * null check.
 */
package com.brarerix.crm.model.request.follow;

/**
 * A comment on a follow-up.
 */
public class AddCommentDTO {

    private String comment;
    private String dynamicId;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }
}
