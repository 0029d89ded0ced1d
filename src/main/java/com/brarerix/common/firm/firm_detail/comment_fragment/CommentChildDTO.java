/*
 * One review as received, readable only through getters: the reviewer's identity and job, team,
 * star rating, text and creation time.
 */
package com.brarerix.common.firm.firm_detail.comment_fragment;

/**
 * 公司号的一条点评。
 */
public class CommentChildDTO {
    private Long id;
    private String userId;
    private String userName;
    private String userHeadUrl;
    private String employeeJob;
    private String teamName;
    /**
     * A float, so fractional ratings fit here; it reads 0 when absent.
     */
    private float comprehensiveStar;
    private String content;
    /**
     * Kept as the string received, and not parsed here.
     */
    private String createTime;

    public Long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getTeamName() {
        return teamName;
    }

    public float getComprehensiveStar() {
        return comprehensiveStar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
