/*
 * Holds one knowledge-base entry as the list screen shows it. All fields are strings and the class
 * has no setters or constructor arguments, so they stay null unless filled reflectively when a
 * response is parsed.
 */
package com.belmetec.esp.repository.model;

public class RepositoryListBean {
    /**
     * RepositoryAdapter shows this value in tv_used_num.
     */
    private String likeCount;
    private String usefulTimes;
    /**
     * RepositoryAdapter shows this value in tv_view_used_num.
     */
    private String pageviews;
    private String title;
    private String id;
    private String orgCount;
    /**
     * Used as the department tag text. An empty value hides that tag.
     */
    private String organizationName;
    /**
     * Used as the sort tag text, not as body text. An empty value hides that tag.
     */
    private String content;
    /**
     * Image URL loaded through Fresco when non-empty. Otherwise the row's image is cleared.
     */
    private String cover;

    public String getId() {
        return id;
    }

    public String getUsefulTimes() {
        return usefulTimes;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getPageviews() {
        return pageviews;
    }

    public String getTitle() {
        return title;
    }

    public String getOrgCount() {
        return orgCount;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }
}
