/*
 * Holds the server and web-page addresses the app calls, each a public static final String made by
 * joining a base address field from SystemConfig with a fixed path. Most entries use
 * CURRENT_URL_BASE. The BI report entries and most CRM message entries use CURRENT_URL_BASE_BI,
 * the HRM brief and trend entries use CURRENT_URL_BASE_HRM_SALARY, and the two page links
 * DATA_COCKPIT and POLICY_LINK use CURRENT_URL_WEB_VIEW. There are no methods and no mutable
 * state: callers read the constants directly. Each string is fixed once it is computed, so a later
 * change to SystemConfig's base fields does not alter these values.
 */
package com.brarerix.esp;

import com.brarerix.base.network.SystemConfig;

/**
 * Only static constants are declared here, so the class is never meant to hold per-instance data.
 * Each path is appended straight after its base with no separator added, which is why every path
 * starts with '/'. A base value that itself ended in '/' would therefore produce a doubled slash,
 * for example base + "/api-sso/..." giving "...//api-sso/...". A trailing slash written into a
 * path, as in CHECK_TEAM, is kept exactly as written.
 */
public class AppUrl {

    /************************************* 配置工作台数据 ******************************************/
    /**
     * 查询工作台模块列表
     */
    public static final String QUERY_MODULE_LIST = SystemConfig.CURRENT_URL_BASE + "/api-sso/v1/module/app/queryWorkbenchModule";
    /**
     * 查询工作台搜索模块列表
     */
    public static final String SEARCH_FUNCTION_MODEL = SystemConfig.CURRENT_URL_BASE + "/api-sso/v1/module/app/queryWorkbenchModuleApplication";
    /**
     * 保存编辑的模块列表
     */
    public static final String SAVE_EDIT_FUNCTION_MODEL = SystemConfig.CURRENT_URL_BASE + "/api-sso/v1/module/app/editWorkbenchModule";
    /**
     * 请求工作台最新待办消息列表
     */
    public static final String GET_WAIT_HANDLE = SystemConfig.CURRENT_URL_BASE + "/api-sso/v1/module/app/getWaitHandle";

    /**
     * 查询绩效谈话消息列表
     */
    public static final String INTELLIGENCE_PERFORMANCE = SystemConfig.CURRENT_URL_BASE + "/api-hrm-perf/v1/hrm/perf/msg/queryPerfMsgPageList";

    /************************************* 工作台 ******************************************/
    /**
     * 首页邮箱列表
     */
    public static final String MAILBOX_LIST = SystemConfig.CURRENT_URL_BASE + "/api-plug/v1/base/email/queryEmailMsgPageList";

    /********************************* 查询用户学历、工作信息 **************************************/
    /**
     * 查询用户工作、教育经历列表
     */
    public static final String EXPERIENCE_LIST = SystemConfig.CURRENT_URL_BASE + "/api-plug/v1/base/archives/queryWorkEduExperienceList";
    /**
     * 添加工作经历
     */
    // 我的-简历-工作经历管理
    public static final String ADD_WORK_EXPERIENCE = SystemConfig.CURRENT_URL_BASE + "/api-plug/v1/base/archives/addWorkExperience";
    /**
     * 编辑工作经历
     */
    public static final String COMPILE_WORK_EXPERIENCE = SystemConfig.CURRENT_URL_BASE + "/api-plug/v1/base/archives/editWorkExperience";
    /**
     * 删除工作经历
     */
    public static final String DEL_WORK_EXPERIENCE = SystemConfig.CURRENT_URL_BASE + "/api-plug/v1/base/archives/removeWorkExperience";
    /**
     * 添加教育经历
     */
    public static final String ADD_EDUCATION_EXPERIENCE = SystemConfig.CURRENT_URL_BASE + "/api-plug/v1/base/archives/addEduExperience";
    /**
     * 编辑教育经历
     */
    public static final String COMPILE_EDUCATION_EXPERIENCE = SystemConfig.CURRENT_URL_BASE + "/api-plug/v1/base/archives/editEducationExperience";
    /**
     * 删除教育经历
     */
    public static final String DEL_EDUCATION_EXPERIENCE = SystemConfig.CURRENT_URL_BASE + "/api-plug/v1/base/archives/removeEducationExperience";
    /**
     * 添加教育经历所需要的学校信息
     */
    public static final String QUERY_SCHOOL = SystemConfig.CURRENT_URL_BASE + "/api-plug/v1/base/archives/schoolChooseList";
    /**
     * 添加工作经历所需要的单位信息
     */
    public static final String QUERY_UNIT = SystemConfig.CURRENT_URL_BASE + "/api-plug/v1/base/archives/teamChooseList";
    /**
     * 添加工作经历所需要的岗位信息
     */
    public static final String QUERY_POST = SystemConfig.CURRENT_URL_BASE + "/api-plug/v1/base/archives/jobChooseList";

    /************************************* 消息列表接口 ******************************************/
    /**
     * 查询审批提醒的消息列表
     */
    public static final String QUERY_APPROVE_REMIND = SystemConfig.CURRENT_URL_BASE + "/api-approve/v1/oa/approve/public/queryApproveMessage";
    /**
     * 查询绩效提醒的消息列表
     */
    public static final String QUERY_PES_REMIND = SystemConfig.CURRENT_URL_BASE + "/api-sso/pd/message/pagePdMessage";
    /**
     * 查询日程提醒的消息列表
     */
    public static final String QUERY_SCHEDULE_REMIND = SystemConfig.CURRENT_URL_BASE + "/api-schedule/v1/feign/oa/schedule/getScheduleMessage";
    /**
     * 查询一周的日程数据
     */
    public static final String QUERY_SCHEDULE_DATA = SystemConfig.CURRENT_URL_BASE + "/api-schedule/v1/feign/oa/schedule/queryWeekSchedule";
    /**
     * 查询会议提醒的消息列表
     */
    public static final String QUERY_MEETING_REMIND = SystemConfig.CURRENT_URL_BASE + "/api-meeting/v1/oa/meetingMsg/meetingMsgList";
    /**
     * 查询消息需要数据（消息推送）
     */
    public static final String MESSAGE_DEPEND = SystemConfig.CURRENT_URL_BASE + "/api-wes/wes/base/pageMessage";
    /**
     * 提醒未读消息列表
     */
    public static final String QUERY_SYSTEM_REMIND = SystemConfig.CURRENT_URL_BASE + "/api-sso/v1/sso/join/querySysMsgByPage";

    /**
     * 查询系统通知列表
     */
    public static final String MESSAGE_LIST =  SystemConfig.CURRENT_URL_BASE + "/api-sso/api/message/queryWesSystemMessagePage";
    /**
     * 查询角标信息
     */
    public static final String MESSAGE_UNREAD_NOTICE = SystemConfig.CURRENT_URL_BASE + "/api-notice/v1/oa/notice/getLatestUnReadNotice";
    /**
     * 通知
     */
    public static final String MESSAGE_USER_NOTIFICATION = SystemConfig.CURRENT_URL_BASE + "/api-wes/wes/userNotification/getNewUserNotification";

    /**
     * 请求任务提醒
     */
    public static final String QUERY_TASK_REMIND = SystemConfig.CURRENT_URL_BASE + "/api-task/v1/feign/oa/mission/queryMissionMessagePushData";
    /**
     * 请求YC消息提醒
     */
    public static final String QUERY_YC_REMIND = SystemConfig.CURRENT_URL_BASE + "/api-approve/yc/message/pageYcMessage";
    /**
     * 请求汇报提醒
     */
    public static final String QUERY_REPORT_REMIND = SystemConfig.CURRENT_URL_BASE + "/api-report/v1/oa/report/pageMsgUser";
    /**
     * 请求通知提醒
     */
    public static final String QUERY_NOTICE_REMIND = SystemConfig.CURRENT_URL_BASE + "/api-notice/v1/oa/notice/queryPushMessage";

    /**
     * Points at the notice service's pageNoticeMessage path. It sits beside QUERY_NOTICE_REMIND,
     * which uses queryPushMessage on the same notice resource and the same CURRENT_URL_BASE host.
     * Callers choose between the two by constant name, so changing one path leaves the other
     * untouched.
     */
    public static final String QUERY_NOTICE_REMIND_NEW = SystemConfig.CURRENT_URL_BASE + "/api-notice/v1/oa/notice/pageNoticeMessage";

    /**
     * 考勤的自己审批的请假、加班、补卡、出差的请求接口
     */
    public static final String QUERY_CLOCK_IN_REMIND = SystemConfig.CURRENT_URL_BASE + "/api-attendance/v1/feign/oa/attendance/getAttenMsg";
    /**
     * 查询外勤打卡提醒消息
     */
    public static final String QUERY_FIELD_SIGN_IN_REMIND = SystemConfig.CURRENT_URL_BASE + "/api-attendance/v1/feign/oa/legwork/getLegworkPushMessage";

    /**
     * 切换队伍
     */
    public static final String CHECK_TEAM = SystemConfig.CURRENT_URL_BASE + "/api-sso/api/team/change/";
    /**
     * 提交用户申请加入队伍信息
     */
    public static final String CHECK_USER_WHETHER_JOIN_TEAM = SystemConfig.CURRENT_URL_BASE + "/api-sso/v1/sso/join/checkOutOfMessasgeFlow";

    /**
     * 修改用户加入队伍申请状态
     */
    public static final String UPDATE_JOIN_TEAM_STATUS = SystemConfig.CURRENT_URL_BASE + "/api-sso/v1/sso/join/edit";

    /**
     * 发送建议或意见
     */
    public static final String SEND_FEED_BACK = SystemConfig.CURRENT_URL_BASE + "/api-sso/api/sso/userFeedback/addFeedback";


    /**
     * 同意用户申请加入队伍
     */
    public static final String UPDATE_JOIN_TEAM_AGREE = SystemConfig.CURRENT_URL_BASE + "/api-sso/api/teamJoin/invite/agree";
    /**
     * 拒绝用户申请加入队伍
     */
    public static final String UPDATE_JOIN_TEAM_REJECT = SystemConfig.CURRENT_URL_BASE + "/api-sso/api/teamJoin/reject";

    /**
     * 查询用户邀请加入队伍列表
     */
    public static final String QUERY_INVITE_JOIN_TEAM = SystemConfig.CURRENT_URL_BASE + "/api-sso/api/teamJoin/user/inviteList";
    /**
     * 查询申请加入本队伍消息列表
     */
    public static final String QUERY_JOIN_TEAM_REMIND = SystemConfig.CURRENT_URL_BASE + "/api-sso/api/message/queryWesSystemMessagePage";
    /**
     * 关联队伍消息列表
     */
    public static final String QUERY_RELEVANCE_TEAM_INFORM = SystemConfig.CURRENT_URL_BASE + "/api-sso/api/message/queryWesSystemMessagePage";
    /**
     * 群工作动态（群通知的审核、列表）
     */
    public static final String QUERY_GROUP_INFORM = SystemConfig.CURRENT_URL_BASE + "/api-im/api/im/group/pageGroupMemberJoin";
    /**
     * Uses the same im group resource as QUERY_GROUP_INFORM above, but with the
     * editGroupMemberJoin path instead of pageGroupMemberJoin. The listing endpoint and the edit
     * endpoint therefore differ only in their last segment, and both resolve against
     * CURRENT_URL_BASE.
     */
    public static final String QUERY_GROUP_INFORM_OPERATION = SystemConfig.CURRENT_URL_BASE + "/api-im/api/im/group/editGroupMemberJoin";

    /**
     * 工薪通知的消息列表
     */
    public static final String QUERY_SALARY_SYSTEM_MSG =  SystemConfig.CURRENT_URL_BASE + "/api-sso/v1/team/salaryMsgList";




    /**
     * 查询用户待办总数
     */
    public static final String QUERY_TEAM_LIST_AND_WAIT_HANDLE_NUM  = SystemConfig.CURRENT_URL_BASE + "/api-sso/v1/user/queryUserTeamAndBacklogNum";


    /************************************* 新工作角标 ******************************************/
    public static final String WORK_LATEST_DATA_BRIEF_OA      = SystemConfig.CURRENT_URL_BASE_BI + "/api-bi/api/v2/bi/dataReport";
    /**
     * From here the data-card entries come in pairs per module, a brief and a recent trend: OA,
     * CRM and PES on CURRENT_URL_BASE_BI. Pointing these modules at another host means changing
     * that base field, not CURRENT_URL_BASE.
     */
    public static final String WORK_LATEST_RECENT_TREND_OA    = SystemConfig.CURRENT_URL_BASE_BI + "/api-bi/api/v2/bi/chartData";
    /**
     * CRM brief data lives under the v1 biCrm resource, while the OA and PES entries beside it use
     * v2 bi paths, so version segments differ within this group.
     */
    public static final String WORK_LATEST_DATA_BRIEF_CRM     = SystemConfig.CURRENT_URL_BASE_BI + "/api-bi/api/v1/biCrm/getCrmData";
    /**
     * This is the trend partner of WORK_LATEST_DATA_BRIEF_CRM and uses the same v1 biCrm resource
     * with the getPerformanceMap path.
     */
    public static final String WORK_LATEST_RECENT_TREND_CRM   = SystemConfig.CURRENT_URL_BASE_BI + "/api-bi/api/v1/biCrm/getPerformanceMap";
    /**
     * This is the PES brief, on the same v2 bi resource as the OA pair but with pes-prefixed path
     * names.
     */
    public static final String WORK_LATEST_DATA_BRIEF_PES     = SystemConfig.CURRENT_URL_BASE_BI + "/api-bi/api/v2/bi/pesDataReport";
    /**
     * This is the trend partner of WORK_LATEST_DATA_BRIEF_PES, on the same host and v2 resource.
     */
    public static final String WORK_LATEST_RECENT_TREND_PES   = SystemConfig.CURRENT_URL_BASE_BI + "/api-bi/api/v2/bi/pesChartData";
    /**
     * Unlike the three pairs above, the HRM brief is built on CURRENT_URL_BASE_HRM_SALARY, so it
     * can resolve to a different server from the BI entries.
     */
    public static final String WORK_LATEST_DATA_BRIEF_HRM     = SystemConfig.CURRENT_URL_BASE_HRM_SALARY + "/api-hrm-salary/v1/hrm/salary/data/queryPersonnelBriefReport";
    /**
     * This is the trend partner of WORK_LATEST_DATA_BRIEF_HRM and must stay on the same salary
     * base so that the pair reads from one service.
     */
    public static final String WORK_LATEST_RECENT_TREND_HRM   = SystemConfig.CURRENT_URL_BASE_HRM_SALARY + "/api-hrm-salary/v1/hrm/salary/data/queryPersonnelRecentTrend";
    /**
     * 保存修改数据中心的顺序
     */
    public static final String WORK_LATEST_NUM_CENTER_EDIT_DATA_CENTER= SystemConfig.CURRENT_URL_BASE + "/api-sso/other/custom/module/save";

    /************* ************************雷达*********************************************/
    /**
     * 查询雷达详情
     */
    public static final String QUETY_CIRCLE_DETAIL = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/circle/queryCircleDetail";

    /**
     * 查询粉丝和关注总数
     */
    public static final String QUERY_FANSNUM_AND_RELATIONNUM = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/circle/queryFansNumAndRelationNum";
    /**
     * 查询圈子消息列表
     */
    public static final String QUERY_CIRCLE_MESSAGE = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/circle/queryCircleMessage";
    /**
     * 查询圈子关注列表
     */
    public static final String QUERY_CIRCLE_RELATION_LIST = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/circle/queryCircleRelationList";
    /**
     * 查询圈子粉丝列表
     */
    public static final String QUERY_CIRCLE_FANS_LIST = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/circle/queryCircleFansList";
    /**
     * 查询精品推荐列表
     */
    public static final String QUERY_CIRCLE_RECOMMEND_LIST = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/circle/queryCircleRecommendList";
    /**
     * 关注与取消关注
     */
    public static final String ADD_CIRCLE_RELATION = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/circle/addCircleRelation";
    /**
     * 请求雷达数据
     */
    public static final String REQUEST_MY_MOMENT = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/circle/queryCircleList";
    /**
     * 查询雷达消息
     */
    public static final String QUERY_CAREER_SOCIAL = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/message/getSocialMessage";

    /**
     * 发表动态
     */
    public static final String PUBLISH_CIRCLE_MOMENT = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/circle/addDynamicStateInfo";
    /**
     * 添加评论
     */
    public static final String ADD_COMMENT = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/circle/addComment";

    /**
     * 删除评论
     */
    public static final String DELETE_COMMENT  = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/circle/delCircleComment";
    /**
     * 添加点赞
     */
    public static final String ADD_FAVOR = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/circle/addFavor";

    /**
     * 删除动态
     */
    public static final String DELETE_MY_MOMENT = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/circle/delCircleData";
    /**
     * 查询展屏推送
     */
    public static final String PLAY_SCREEN_PUSH = SystemConfig.CURRENT_URL_BASE + "/api-wes/wes/playScreenPush/queryEnablePlayScreenPush";
    /**
     * 加入会议并展屏
     */
    public static final String JOIN_MEDIA_MEETING = SystemConfig.CURRENT_URL_BASE + "/api-meeting/v1/oa/meetingMedia/joinMeetingMediaRoom";
    /**
     * 开启会议展屏推送
     */
    public static final String OPEN_MEDIA_MEETING = SystemConfig.CURRENT_URL_BASE + "/api-meeting/v1/oa/meetingMedia/openMeetingMediaRoom";

    /**
     * 数据驾驶舱
     */
    public static final String DATA_COCKPIT = SystemConfig.CURRENT_URL_WEB_VIEW + "/share/comprehensive-data";

    /**
     * 查询职位分类
     */
    public static final String QUERY_SEARCH_PROFESSION = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/position/queryPositionClassify";

    /**
     * 查询新的好友请求
     */
    public static final String FRIENDS_REQUEST_LIST = SystemConfig.CURRENT_URL_BASE + "/api-social/social/tblfriends/friendsRequestList";
    /**
     * 查询通讯录搜索列表
     */
    public static final String QUERY_CONTACTS_SEARCH = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/contacts/queryContacts";

    /**
     * 接受好友申请
     */
    public static final String ACCEPT_FRIENDS_REQUEST = SystemConfig.CURRENT_URL_BASE + "/api-social/social/tblfriends/acceptFriendRequest";


    /**
     * 查询推荐好友最新状态
     */
    public static final String QUERY_RECOMMEND_FRIEND_STATE = SystemConfig.CURRENT_URL_BASE + "/api-social/social/tblfriends/updateFriendRecommendState";


    /**
     * 修改推荐好友状态
     */
    public static final String SET_RECOMMEND_FRIEND_STATE = SystemConfig.CURRENT_URL_BASE + "/api-social/social/tblfriends/updateFriendRecommendState";


    /**
     * 通讯录-查询联系人列表
     */
    public static final String QUERY_CONTACTS = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/contacts/queryContacts";
    /**
     * Reads recommended contacts from the same v1 social contacts resource as QUERY_CONTACTS, with
     * the pageContactsRecommend path in place of queryContacts.
     */
    public static final String QUERY_CONTACTS_RECOMMEND = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/social/contacts/pageContactsRecommend";

    /**
     * Although it serves recommended contacts, it posts to the tblfriends save path. That is the
     * resource the friend-request and recommend-state entries use, not the contacts resource of
     * the entry above.
     */
    public static final String ADD_RECOMMEND_FRIEND = SystemConfig.CURRENT_URL_BASE + "/api-social/social/tblfriends/save";

    /**
     * This is the only location entry in this class. It uses the social service's v1 userLocation
     * path on CURRENT_URL_BASE.
     */
    public static final String UPDATE_LOCATION = SystemConfig.CURRENT_URL_BASE + "/api-social/v1/userLocation/updateUserLocation";



    /**
     * 查询未读的"根据手机通讯录自动推荐的好友"
     */
    public static final String QUERY_UNREAD_SOCIAL_MSG = SystemConfig.CURRENT_URL_BASE + "/api-social/social/tblfriends/queryBackLogNum";



    /**
     * CRM提醒，包括《联系人、跟进、工单、商机》提醒消息体
     */
    public static final String QUERY_CRM_REMIND      = SystemConfig.CURRENT_URL_BASE_BI + "/api-crm-base/v1/crm/msg/queryCrmMsgList";
    /**
     * The path belongs to api-crm-base but is joined to CURRENT_URL_BASE_BI, like QUERY_CRM_REMIND
     * above it. The path queryTaskMsgList is distinct from queryCrmTaskMsgList, which
     * QUERY_PLAT_TASK_REMIND uses further down.
     */
    public static final String QUERY_CRM_TASK_REMIND = SystemConfig.CURRENT_URL_BASE_BI + "/api-crm-base/v1/crm/msg/queryTaskMsgList";
    /**
     * Unlike its CRM neighbours, this entry is built on CURRENT_URL_BASE, so it goes to the main
     * host rather than the BI host.
     */
    public static final String QUERY_FIRM_REMIND = SystemConfig.CURRENT_URL_BASE + "/api-firm/v1/base/getNewsList";




    /**
     * 拉取ai助手消息列表
     */
    public static final String QUERY_PLAT_AI_REMIND = SystemConfig.CURRENT_URL_BASE_BI + "/api-bi/api/v1/aiReport/aiMessage";
    /**
     * It shares the crm msg resource and the BI base with QUERY_CRM_TASK_REMIND, but its path is
     * queryCrmTaskMsgList, so the two constants address different endpoints.
     */
    public static final String QUERY_PLAT_TASK_REMIND = SystemConfig.CURRENT_URL_BASE_BI + "/api-crm-base/v1/crm/msg/queryCrmTaskMsgList";
    /**
     * Next-follow messages come from the crm msg resource on the BI base, alongside the follow
     * list in the next entry.
     */
    public static final String QUERY_CRM_NEXT_FOLLOW_REMIND = SystemConfig.CURRENT_URL_BASE_BI + "/api-crm-base/v1/crm/msg/queryNextFollowMsgList";
    /**
     * The follow message list differs from the entry above only in its path, queryFollowMsgList
     * instead of queryNextFollowMsgList.
     */
    public static final String QUERY_CRM_FOLLOW_REMIND = SystemConfig.CURRENT_URL_BASE_BI + "/api-crm-base/v1/crm/msg/queryFollowMsgList";
    /**
     * Plan messages come from a separate api-crm-plan service, yet this entry is still joined to
     * CURRENT_URL_BASE_BI like the crm-base entries around it.
     */
    public static final String QUERY_PLAT_PLAN_REMIND = SystemConfig.CURRENT_URL_BASE_BI + "/api-crm-plan/v1/crm/plan/queryPlanMsgList";

    /**
     * The HRM employ entries from here through 381 all use CURRENT_URL_BASE, not the BI or salary
     * bases. This one targets the employOffer resource's updateMessage path.
     */
    public static final String HRM_REMIND_UPDATE_MESSAGE_STATUS = SystemConfig.CURRENT_URL_BASE + "/api-hrm-employ/v1/hrm/employOffer/updateMessage";

    /**
     * Uses the same employOffer resource as the entry above. Its path updateResumeByOfferId names
     * an offer id as the key, so it is the offer-side counterpart of
     * HRM_REMIND_UPDATE_INTERVIEW_INVITE_STATUS.
     */
    public static final String HRM_REMIND_UPDATE_OFFER_STATUS = SystemConfig.CURRENT_URL_BASE + "/api-hrm-employ/v1/hrm/employOffer/updateResumeByOfferId";

    /**
     * Reads offer messages through the employOffer pageMessage path, on the same resource as the
     * two update entries above.
     */
    public static final String HRM_REMIND_RECEIVE_OFFER = SystemConfig.CURRENT_URL_BASE + "/api-hrm-employ/v1/hrm/employOffer/pageMessage";

    /**
     * Targets the employArrange resource rather than employOffer. Its path updateResumeByArrangeId
     * names an arrange id as the key, in parallel with updateResumeByOfferId.
     */
    public static final String HRM_REMIND_UPDATE_INTERVIEW_INVITE_STATUS = SystemConfig.CURRENT_URL_BASE + "/api-hrm-employ/v1/hrm/employArrange/updateResumeByArrangeId";

    /**
     * Reads from the api-sso team resource, while QUERY_YC_REMIND above reads from the api-approve
     * yc message resource. The path segment ccreateMsgList is sent exactly as written.
     */
    public static final String QUERY_YC_SYSTEM_MSG  = SystemConfig.CURRENT_URL_BASE + "/api-sso/api/team/ccreateMsgList";

    /**
     * 政策资讯
     */
    public static final String POLICY_LINK = SystemConfig.CURRENT_URL_WEB_VIEW + "/policy-link";



}
