/*
 * Pairs the text of a comment with the id of the investigation visit it belongs to; both are plain
 * strings, null until set.
 */
package com.belmetec.esp.depend.government.visit.model.request;

public class VisitCommentDTO {

    //评论内容
    private String comment;
    //评论的调查拜访id

    private String investigationsId;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getInvestigationsId() {
        return investigationsId;
    }

    public void setInvestigationsId(String investigationsId) {
        this.investigationsId = investigationsId;
    }
}
