/*
 * Request body for creating or editing a post or topic. It has setters only, so any field left
 * unset is serialized as its null default.
 */
package com.brarerix.oa.forum.create;

/**
 * 新建或编辑帖子/专题的请求体，编辑时带 id；帖子带所属版块 sectionId
 */
public class ForumPostDTO {
    /**
     * Null for a new item; the create screen sets it only when editing.
     */
    private String id;
    private String teamId;
    /**
     * Stays null for topics, since only posts set it.
     */
    private String sectionId;
    private String postTitle;
    private String content;

    public void setId(String id) {
        this.id = id;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
