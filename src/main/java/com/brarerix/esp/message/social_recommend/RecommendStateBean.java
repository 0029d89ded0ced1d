/*
 * Holds the two social-setting switches returned by the state query; the settings screen treats 0
 * as off and any other value as on, and the no-argument constructor leaves both at 0.
 */
package com.brarerix.esp.message.social_recommend;

public class RecommendStateBean {

    /**
     * 职务展示开关 0 否，1 是
     */
    private int isEmployeeJobShow;
    /**
     * 好友推荐开关
     */
    private int isFriendRecommend;

    public RecommendStateBean() {
    }

    public RecommendStateBean(int isEmployeeJobShow, int isFriendRecommend) {
        this.isEmployeeJobShow = isEmployeeJobShow;
        this.isFriendRecommend = isFriendRecommend;
    }

    public int getIsEmployeeJobShow() {
        return isEmployeeJobShow;
    }

    public void setIsEmployeeJobShow(int isEmployeeJobShow) {
        this.isEmployeeJobShow = isEmployeeJobShow;
    }

    public int getIsFriendRecommend() {
        return isFriendRecommend;
    }

    public void setIsFriendRecommend(int isFriendRecommend) {
        this.isFriendRecommend = isFriendRecommend;
    }
}
