/*
 * Describes one investigation visit as returned for display: its text fields, times already as
 * strings, creator details, project and team data, the current user's like flag, and people lists
 * for readers, non-readers, likers, investigators, copied users and commenters. There are only
 * getters, so the private fields can be filled only by reflection-based mapping such as a JSON
 * parser; otherwise each stays null, or false for isLike. The two nested classes give the element
 * types of those lists: PeopleBean for a person's name, id and avatar, and CommentUserBean for one
 * comment with its author.
 */
package com.belmetec.esp.depend.government.visit.model.result;

import java.util.List;

/**
 * Describe: 调查拜访详情实体bean
 *
 */
public class VisitDetailVO {


    /**
     * id
     */
    private String id;
    /**
     * 现场照片
     */
    private String imgStrs;
    /**
     * 调查报告附件
     */
    private String fileStrs;
    /**
     * 调查团队id
     */
    private String investigationsTeamId;
    /**
     * 调查团队名称
     */
    private String investigationsTeamName;
    /**
     * 调查内容
     */
    private String investigationsDescribe;
    /**
     * 调查开始时间
     */
    private String investigationsBeginTime;
    /**
     * 调查结束时间
     */
    private String investigationsEndTime;
    /**
     * 现场说明
     */
    private String siteDetail;
    /**
     * 现场详情
     */
    private String siteParticulars;

    /**
     * Creator fields for the visit as a whole; each comment carries its own creator name, avatar
     * and time in CommentUserBean.
     */
    private String createBy;
    private String createByName;
    private String createByHeadUrl;
    private String createTime;
    /**
     * 所在行业名称
     */
    private String industryName;

    /**
     * 项目id
     */
    private String projectId;
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 调查团队logo
     */
    private String teamLogo;
    /**
     * 是否点赞 false为未点赞
     */
    private boolean isLike;
    /**
     * 已读人员集合
     */
    private List<PeopleBean> readUser;
    /**
     * 未读人员集合
     */
    private List<PeopleBean> unreadUser;
    /**
     * 点赞人员集合
     */
    private List<PeopleBean> likeUser;
    /**
     * 调研人员集合
     */
    private List<PeopleBean> investigationsUser;
    /**
     * 抄送人员集合
     */
    private List<PeopleBean> copyUser;
    /**
     * 评论人员集合
     */
    private List<CommentUserBean> commentUser;

    public String getId() {
        return id;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateByHeadUrl() {
        return createByHeadUrl;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getInvestigationsTeamId() {
        return investigationsTeamId;
    }

    public String getInvestigationsTeamName() {
        return investigationsTeamName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getIndustryName() {
        return industryName;
    }

    /**
     * Unlike AddVisityDTO, which sends the times as long values, the times come back here as
     * strings and are returned exactly as received.
     */
    public String getInvestigationsBeginTime() {
        return investigationsBeginTime;
    }

    public String getInvestigationsEndTime() {
        return investigationsEndTime;
    }

    public String getSiteDetail() {
        return siteDetail;
    }

    public String getSiteParticulars() {
        return siteParticulars;
    }

    public String getInvestigationsDescribe() {
        return investigationsDescribe;
    }

    public String getImgStrs() {
        return imgStrs;
    }

    public String getFileStrs() {
        return fileStrs;
    }

    public List<PeopleBean> getInvestigationsUser() {
        return investigationsUser;
    }

    public List<PeopleBean> getCopyUser() {
        return copyUser;
    }

    /**
     * readUser and unreadUser are two independent lists; this class does not derive one from the
     * other.
     */
    public List<PeopleBean> getReadUser() {
        return readUser;
    }

    public List<PeopleBean> getUnreadUser() {
        return unreadUser;
    }

    public List<PeopleBean> getLikeUser() {
        return likeUser;
    }

    public List<CommentUserBean> getCommentUser() {
        return commentUser;
    }

    /**
     * Returns false when the field was never filled, which the field comment treats as not liked.
     */
    public boolean isLike() {
        return isLike;
    }

    /**
     * Element type shared by the read, unread, like, investigator and copy lists.
     */
    public static class PeopleBean {
        private String userName;
        private String userId;
        private String userHeadUrl;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }
    }

    /**
     * Element type of commentUser; its id field is separate from the outer visit's id.
     */
    public static class CommentUserBean {
        private String createByHeadUrl;
        private String createByName;
        private String createTime;
        private String commentContent;
        private String id;

        public String getId() {
            return id;
        }

        public String getCreateByHeadUrl() {
            return createByHeadUrl;
        }

        public String getCreateByName() {
            return createByName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCommentContent() {
            return commentContent;
        }
    }
}
