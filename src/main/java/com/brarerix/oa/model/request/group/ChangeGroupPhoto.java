package com.brarerix.oa.model.request.group;

/**
 * Pairs a group id with an image URL string; setters only, and the URL is stored unvalidated.
 */
public class ChangeGroupPhoto {
    private String groupId;
    private String groupUrl;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }
}
