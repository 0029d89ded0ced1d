/*
 * String constants naming whose reports are shown: oneself, own team, or chosen users.
 */
package com.brarerix.common.ai_report;

public interface AIReportFilterType {

    /**
     * 仅看自己
     */
    String ONLY_ME = "oneself";

    /**
     * 仅看自己和部属
     */
    String MY_TEAM = "myTeam";

    /**
     * 自定义筛选人
     */
    String USER_IDS = "userIds";

}
