/*
 * Identifies the post, team and user for a like. Values go in through setters only, and no getters
 * are declared.
 */
package com.brarerix.oa.model.request;

/**
 * 专题/帖子点赞
 */
public class SpecialTopicAddLikeDTO {
    private String postId;
    private String teamId;
    private String userId;

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
