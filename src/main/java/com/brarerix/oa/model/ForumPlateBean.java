/*
 * Write-only holder for a forum section: an id, a name and an int sequence, with setters and no
 * getters.
 */
package com.brarerix.oa.model;

public class ForumPlateBean {

    private String id;
    private String forumName;
    private int sequence;

    public void setId(String id) {
        this.id = id;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

}
