/*
 * Full detail of one daily update, as loaded by DailyDynamicDetailPresenter and shown by
 * DailyDynamicDetailActivity. Title and content go straight to text views. Image and file are JSON
 * text that the screen turns into FileModel lists. submitLeaderList supplies the names that are
 * joined into the leader line.
 */
package com.belmetec.esp.daily_dynamic.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 每日动态详情。
 */
public class DailyDynamicDetailVO implements Serializable {
    private String id;
    private String title;
    private String content;
    /**
     * JSON text, not a list; a null or empty value shows as no images.
     */
    private String image;
    private String file;
    /**
     * May be null or empty; the detail screen treats both cases as no leaders.
     */
    private List<PersonBean> submitLeaderList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public List<PersonBean> getSubmitLeaderList() {
        return submitLeaderList;
    }

    public void setSubmitLeaderList(List<PersonBean> submitLeaderList) {
        this.submitLeaderList = submitLeaderList;
    }

    /**
     * 报送的领导。
     */
    public static class PersonBean implements Serializable {
        private String userId;
        /**
         * The only PersonBean field the detail screen reads. userId and userHeadUrl are carried
         * but not used there.
         */
        private String userName;
        private String userHeadUrl;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }
    }
}
