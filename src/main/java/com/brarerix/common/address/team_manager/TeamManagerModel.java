/*
 * An immutable entry that pairs an int image id with its title. The constructor sets both, and
 * there are no setters.
 */
package com.brarerix.common.address.team_manager;

/**
 * 团队管理页的一个入口（图标和名称）。
 */
public class TeamManagerModel {
    private int imgId;
    private String title;

    public TeamManagerModel(int imgId, String title) {
        this.imgId = imgId;
        this.title = title;
    }

    public int getImgId() {
        return imgId;
    }

    public String getTitle() {
        return title;
    }
}
