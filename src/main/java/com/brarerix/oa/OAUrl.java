/*
 * Builds the server endpoint addresses that the app's office features call. One private base
 * address is joined with a fixed path to give each public string constant, and the constants are
 * grouped by the first path segment, which names a backend area such as notice, sso, schedule,
 * approve, document, meeting, im, attendance, report, culture or asset. Every value is a
 * compile-time constant expression, so callers read them statically and the compiler copies the
 * finished strings into each class that uses them. Nothing here holds runtime state, and no fields
 * need to be initialised in any particular order.
 */
package com.brarerix.oa;

/**
 * Every member is static and final, so callers read values as OAUrl.NAME; an instance adds
 * nothing. Because the fields are compile-time constants, a change to any value here, including
 * the base, reaches other classes only when they are recompiled, not when this class alone is
 * replaced.
 */
public class OAUrl {
    /**
     * Base of every endpoint, written with no trailing slash because every path appended below
     * starts with one; for example, SERVER_URL plus /api-sso/v1/user/empInfo gives the host
     * followed by exactly one slash and the path. A trailing slash added here would put a double
     * slash into every constant. Being private, it reaches callers only inside the concatenated
     * constants.
     */
    private static final String SERVER_URL =  "https://oa-api.example";//生产

    /**
     * The three *_NEW constants here and the two below use the listNotice, addNotice, delNotice
     * and queryNoticeById routes. The older names further down (Query_ANNOUNCE_LIST, ADD_ANNOUNCE
     * and the rest) use different final segments under the same /api-notice/v1/oa/notice prefix,
     * so the two sets address different handlers and cannot be swapped.
     */
    public static final String QUERY_CLASSIFY_NEW = SERVER_URL + "/api-notice/v1/oa/notice/listNoticeClassify";//新版公告分页列表
    public static final String Query_ANNOUNCE_LIST_NEW = SERVER_URL + "/api-notice/v1/oa/notice/listNotice";  //新版公告分页列表
    public static final String ADD_ANNOUNCE_NEW = SERVER_URL + "/api-notice/v1/oa/notice/addNotice";  //新版新增公告

    public static final String DELETE_ANNOUNCE_NEW = SERVER_URL + "/api-notice/v1/oa/notice/delNotice";  //新版删除公告
    public static final String Query_ANNOUNCE_DETAIL_NEW = SERVER_URL + "/api-notice/v1/oa/notice/queryNoticeById";  //新版公告详情

    /**
     * Sits under the meeting service's meetingMedia path, not under /api-sso like QUERY_USER_INFO
     * below, so the two are separate endpoints and changing one leaves the other untouched.
     */
    public static final String QUERY_USER_INFO_MEETING =  SERVER_URL + "/api-meeting/v1/oa/meetingMedia/querySingleMemberInfo";//获取用户电话

    /**
     * The /api-sso/v1 prefix covers the user, work-position tree and team-join routes.
     * CONSENT_OR_REFUSE and INVITE_JOIN_TEAM_INFORM share the oa/userInfoJoinApply sub-path and
     * differ only in their last segment.
     */
    public static final String QUERY_USER_INFO = SERVER_URL + "/api-sso/v1/user/empInfo";    //查询用户详细信息
    public static final String GET_WORK_POSITION_GROUP_TREE = SERVER_URL + "/api-sso/v1/workPosition/getWorkPositionGroupTree";    //获取公司Tree树（市里区县）
    public static final String GET_WORK_POSITION_QUERY = SERVER_URL + "/api-sso/v1/workPosition/getWorkPositionQuery";    //获取机构实体接口
    public static final String CONSENT_OR_REFUSE = SERVER_URL + "/api-sso/v1/oa/userInfoJoinApply/userInfoApprovalJoinApply";//申请加入团队同意或拒绝
    public static final String INVITE_JOIN_TEAM_INFORM = SERVER_URL + "/api-sso/v1/oa/userInfoJoinApply/getInviteToJoinListByLoginUserIdAndPage";//邀请申请加入团队列表

    /**
     * The path ends at getByDataTypeCode with no parameter built into it. The constant never
     * varies, so anything a request needs, such as a type code, has to be added by the caller when
     * it builds the request.
     */
    public static final String QUERY_ALL_TYPE = SERVER_URL + "/api-base/v1/base/dataDictionary/getByDataTypeCode";//查询所有类型
    /**
     * These two group routes use /api-im/v1/feign/im/group/, while the group-management constants
     * from ADD_GROUP_MEMBER onward use /api-im/api/im/group/ with no version segment. Both
     * prefixes point at group data but are different strings.
     */
    public static final String MY_GROUP = SERVER_URL + "/api-im/v1/feign/im/group/listMyGroup";
    public static final String GET_ALL_GROUP_MEMBER_NUM = SERVER_URL + "/api-im/v1/feign/im/group/countGroupMember";
    /**
     * QUERY_CALENDER and QUERY_CALENDAR_SCHEDULE_TAGS hold identical text. As interned
     * compile-time constants they are the same String object, so == between them is true. Even so,
     * each is declared separately, so editing one leaves the other unchanged.
     */
    public static final String QUERY_CALENDER = SERVER_URL + "/api-schedule/v1/feign/oa/schedule/queryCalendar";
    public static final String QUERY_CALENDAR_SCHEDULE_TAGS = SERVER_URL + "/api-schedule/v1/feign/oa/schedule/queryCalendar";//查询日程点
    public static final String QUERY_DAY_SCHEDULE = SERVER_URL + "/api-schedule/v1/feign/oa/schedule/queryDaySchedule";//查询某日日程
    /**
     * The final segment is getInitialData, unlike queryDaySchedule above, so this constant
     * addresses a different route even though it sits in the same schedule group.
     */
    public static final String QUERY_SCHEDULE_LIST = SERVER_URL + "/api-schedule/v1/feign/oa/schedule/getInitialData";//查询某日日程
    public static final String QUERY_AFTER_SCHEDULE_LIST = SERVER_URL + "/api-schedule/v1/feign/oa/schedule/queryAfterSchedule";//查询之后的日程
    /**
     * Edit, add, detail and remove share the /api-schedule/v1/feign/oa/schedule/ prefix, and only
     * the last segment (editSchedule, addSchedule, querySchedule, removeSchedule) picks the
     * operation. A typo there changes which route is requested.
     */
    public static final String EDIT_SCHEDULE = SERVER_URL + "/api-schedule/v1/feign/oa/schedule/editSchedule";
    public static final String ADD_SCHEDULE = SERVER_URL + "/api-schedule/v1/feign/oa/schedule/addSchedule";
    public static final String SCHEDULE_DETAIL = SERVER_URL + "/api-schedule/v1/feign/oa/schedule/querySchedule";
    public static final String DELETE_SCHEDULE = SERVER_URL + "/api-schedule/v1/feign/oa/schedule/removeSchedule";

    /**
     * The five list routes from here to QUERY_DRAFT all sit under
     * /api-approve/v1/oa/approve/public/ and differ only in their final query name, so moving the
     * approve service means editing five paths, not one shared prefix.
     */
    public static final String WAIT_MY_APPROVAL=  SERVER_URL + "/api-approve/v1/oa/approve/public/queryWaitMyApprove";
    public static final String COPY_TO_I_APPROVAL = SERVER_URL + "/api-approve/v1/oa/approve/public/queryRecipientMyApprove";//抄送我审批列表
    public static final String I_FINISHED_APPROVAL = SERVER_URL + "/api-approve/v1/oa/approve/public/queryIFinishedApprove";//我已完成审批列表
    public static final String I_INITIATE_APPROVAL = SERVER_URL + "/api-approve/v1/oa/approve/public/queryIInitiateApprove";//我发起审批列表
    public static final String QUERY_DRAFT =  SERVER_URL + "/api-approve/v1/oa/approve/public/queryDraft";//草稿箱列表

    /**
     * Both detail routes are complete fixed strings. The second is not built from the first, so a
     * change to the queryApproveInfo segment has to be repeated by hand if both are meant to move
     * together.
     */
    public static final String QUERY_APPROVAL_DETAIL =  SERVER_URL + "/api-approve/v1/oa/approve/public/queryApproveInfo";//审批详情
    public static final String QUERY_APPROVAL_DETAIL_SET_READ =  SERVER_URL + "/api-approve/v1/oa/approve/public/queryApproveInfoAndEditReadStatus";//审批详情并编辑审批阅读状态

    /**
     * Unlike UPDATE_APPROVAL_STATUS on the next line, this one goes to the
     * /api-oa-approval-process prefix, which has no /v1 segment. The APPROVAL_CUSTOM_* and
     * TEMPLATE_* constants near the end use the same prefix, so a status change goes to a
     * different service depending on which of the two constants a caller picks.
     */
    public static final String UPDATE_CUSTOM_APPROVAL_STATUS = SERVER_URL + "/api-oa-approval-process/oa/approve/custom/executeApprove";  //同意拒绝审批
    public static final String UPDATE_APPROVAL_STATUS =  SERVER_URL + "/api-approve/v1/oa/approve/public/updateStatusApprove";  //同意拒绝审批
    public static final String CARE_APPROVE =  SERVER_URL + "/api-approve/v1/oa/approve/public/careApprove";  //审批关注
    public static final String RECALL_APPROVE =  SERVER_URL + "/api-approve/v1/oa/approve/public/recallApplyForApprove";  //撤回审批申请
    public static final String SAVE_APPROVAL_COMMENT =  SERVER_URL + "/api-approve/v1/oa/approve/public/publishApproveComment";  //保存发布审批评论
    public static final String DELETE_APPROVAL_COMMENT =  SERVER_URL + "/api-approve/v1/oa/approve/public/delComment";  //删除审批评论
    /**
     * Uses the approve/process/ sub-path rather than approve/public/, the same sub-path as the
     * process-management constants GET_APPROVE_PROCESS through QUERY_APPROVE_DEPT_HEAD_LEVEL
     * further down.
     */
    public static final String QUERY_CUSTOM_REVIEWER_AND_RECIPIENTS_BY_TYPE_ID =  SERVER_URL + "/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId";  //查询审批人和抄送人
    public static final String QUERY_LAST_APPROVE_RECIPIENT=  SERVER_URL + "/api-approve/v1/oa/approve/public/queryLastRedisApprovesAndRecipients";  //查询最近审批、抄送人
    public static final String APPROVAL_COUNT=  SERVER_URL + "/api-approve/v1/oa/approve/public/queryApproveCount";  //获取审批红点

    /**
     * Same /api-notice/v1/oa/notice/ prefix as the *_NEW set at the top, but each final segment
     * (addNoticeData, deleteNoticeData, queryNoticeDataById, queryClassify and this one) differs
     * from its *_NEW counterpart, so the older and newer sets reach different routes.
     */
    public static final String Query_ANNOUNCE_LIST = SERVER_URL + "/api-notice/v1/oa/notice/queryNoticeClassifyFist";  //公告分页列表
    public static final String ADD_ANNOUNCE = SERVER_URL + "/api-notice/v1/oa/notice/addNoticeData";  //新增公告
    public static final String DELETE_ANNOUNCE = SERVER_URL + "/api-notice/v1/oa/notice/deleteNoticeData";  //删除公告
    public static final String Query_ANNOUNCE_DETAIL = SERVER_URL + "/api-notice/v1/oa/notice/queryNoticeDataById";  //公告详情
    public static final String QUERY_CLASSIFY = SERVER_URL + "/api-notice/v1/oa/notice/queryClassify";  //查询完整分类树

    /**
     * Document work is split over three prefixes. /api-document-preview handles preview and folder
     * operations, /api-document-download handles deletion and download logs, and
     * /api-document-upload handles task id, capacity and upload. All three put /api/v1/ after the
     * prefix instead of the /v1/ used by most other groups.
     */
    public static final String FILE_PREVIEW = SERVER_URL + "/api-document-preview/api/v1/document/preview/fileOperation/preview";  //文件预览接口
    public static final String DEL_FILE = SERVER_URL + "/api-document-download/api/v1/document/delete";  //删除文件接口
    public static final String DEL_FOLDER = SERVER_URL + "/api-document-download/api/v1/document/deleteAll";  //删除文件夹接口
    public static final String SAVE_DOWN_LOAD_RECORD = SERVER_URL + "/api-document-download/api/v1/document/saveLog";//保存下载记录
    public static final String GET_TASK_ID = SERVER_URL + "/api-document-upload/api/v1/document/upload/fileOperation/getTaskId";  //获取文件上传taskId
    public static final String CHECK_SURPLUS_CAPACITY = SERVER_URL + "/api-document-upload/api/v1/document/upload/fileOperation/capacity";  //获取文件剩余容量
    public static final String UPLOAD_FILE = SERVER_URL + "/api-document-upload/api/v1/document/upload/fileUpload/upLoad";  //文件上传接口
    /**
     * Goes to /api-plug/v1/base/oss, not to the document-upload prefix used by UPLOAD_FILE, so
     * chat uploads and document uploads reach separate services.
     */
    public static final String CHAT_UPLOAD_MULTI_FILE = SERVER_URL + "/api-plug/v1/base/oss/multiFileUpload";  //聊天多文件上传


    /**
     * MEETING_LIST and QUERY_MEETING_LIST differ by the feign segment and by their last segment.
     * Likewise QUERY_MEETING_DETAILS and MEETING_DETAIL below are two distinct detail routes, one
     * under oa/meeting and one under feign/oa/meeting, so callers must pick the one whose response
     * shape they expect.
     */
    public static final String MEETING_LIST =SERVER_URL + "/api-meeting/v1/feign/oa/meeting/selectUserMetingAllLike";  //会议列表接口
    public static final String QUERY_MEETING_LIST =SERVER_URL + "/api-meeting/v1/oa/meeting/queryMeetingList";  //会议列表新接口
    public static final String QUERY_MEETING_DETAILS =SERVER_URL + "/api-meeting/v1/oa/meeting/queryMasterMeetingById";  //会议详情
    /**
     * The value is exactly these characters, including segments such as
     * selectUserMettingRecordParticipantWaitOREndNotCancel. Changing their spelling or case
     * changes the URL sent, because URL paths are compared case-sensitively under the URI
     * standard.
     */
    public static final String GET_WAITMEETING =SERVER_URL + "/api-meeting/v1/feign/oa/meeting/selectUserMettingRecordParticipantWaitOREndNotCancel";  //待开会列表
    public static final String GET_MEMEETING =SERVER_URL + "/api-meeting/v1/feign/oa/meeting/selectUserMetingRecordMeInitiate";  //我发起列表
    public static final String GET_ALLMEETING =SERVER_URL + "/api-meeting/v1/feign/oa/meeting/selectUserMettingRecordAll";  //我的会议列表
    public static final String MEETING_DETAIL =SERVER_URL + "/api-meeting/v1/feign/oa/meeting/selectMettingRecordByDataId";  //会议详情
    public static final String SPONSOR_MEETING =SERVER_URL + "/api-meeting/v1/feign/oa/meeting/sponsorMetting";  //发起会议
    public static final String QUERY_MEETING_RECEIPT_LIST =SERVER_URL + "/api-meeting/v1/oa/meeting/queryMeetingReceiptList";  //参会回执列表接口
    public static final String QUERY_MEETING_RECEIPT_STAT =SERVER_URL + "/api-meeting/v1/oa/meeting/queryMeetingReceiptCount";  //参会回执人数统计
    public static final String QUERY_RECEIPT_LIST =SERVER_URL + "/api-meeting/v1/feign/oa/meeting/queryMeetingReceipt";  //查询参会人回执接口
    public static final String ADD_RECEIPT_INFO =SERVER_URL + "/api-meeting/v1/feign/oa/meeting/addMeetingReceipt";  //上传参会人回执接口
    public static final String RECEIPT_OPERATION =SERVER_URL + "/api-meeting/v1/oa/meeting/editMeetingReceipt";  //参会回执操作
    public static final String EDITOR_MEETING =SERVER_URL + "/api-meeting/v1/feign/oa/meeting/editorMetting";  //修改会议
    public static final String DEL_MEETING =SERVER_URL + "/api-meeting/v1/oa/meeting/removeMeeting";  //删除会议接口
    public static final String CREATE_MEETING =SERVER_URL + "/api-meeting/v1/oa/meeting/createMeeting";  //发起会议接口
    public static final String COMPILE_MEETING =SERVER_URL + "/api-meeting/v1/oa/meeting/editMeeting";  //编辑会议接口
    public static final String CANCEL_MEETING =SERVER_URL + "/api-meeting/v1/feign/oa/meeting/deleteMetting";  //取消会议
    /**
     * The get, save and submit minutes routes share feign/oa/meeting/ and differ only in their
     * final segment: getMettingMinutesCache, addMettingMinutesCache and addMettingMinutes. The
     * submit and save paths differ only by the Cache suffix, so an edit to either must keep that
     * suffix straight.
     */
    public static final String GET_SAVE_MEETING_SUMMARY =SERVER_URL + "/api-meeting/v1/feign/oa/meeting/getMettingMinutesCache";  //查询保存的会议纪要
    public static final String SAVE_MEETING_SUMMARY =SERVER_URL + "/api-meeting/v1/feign/oa/meeting/addMettingMinutesCache";  //保存会议纪要
    public static final String SUBMIT_MEETING_SUMMARY =SERVER_URL + "/api-meeting/v1/feign/oa/meeting/addMettingMinutes";  //提交会议纪要
    public static final String GET_ROOM_ID =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/buildeMeetingMediaRoomNo";  //生成会议室id
    public static final String GET_MEETING_SUMMARY_LIST =SERVER_URL + "/api-meeting/v1/feign/oa/meeting/selectMettingMinutesMessage";  //获取会议纪要列表
    public static final String CHANGE_GET_MEETING_SUMMARY_DETAILS =SERVER_URL + "/api-meeting/v1/feign/oa/meeting/selectMettingMinutesById";  //获取修改的会议纪要
    public static final String CHANGE_MEETING_SUMMARY =SERVER_URL + "/api-meeting/v1/feign/oa/meeting/editMettingMinutes";  //修改会议纪要
    /**
     * INFORM_SECOND_LIST and MSG_FILTRATE are the only two constants whose first segment is
     * /messageManager rather than a name of the form /api-something, so a rule that rewrites the
     * api- prefix would miss them.
     */
    public static final String INFORM_SECOND_LIST =SERVER_URL + "/messageManager/v1/message/notification/querySecondCategoryByloginUser";  //获取工作通知的一级列表
    public static final String MSG_FILTRATE =SERVER_URL + "/messageManager/v1/message/notification/queryMessageTypeListOfWork";  //获取工作通知的类型列表——筛选条件
    /**
     * Live-meeting routes (join, speech requests, member and mic lists, device control,
     * whiteboard, presenter, speaker and role changes, kick and leave) all sit under
     * /api-meeting/v1/oa/meetingMedia/, spread through the rest of the file.
     */
    public static final String JOIN_MEETING =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/joinMeetingMediaRoom";  //获取极光凭证
    public static final String APPLY_SPEAK =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/speech/apply";  //申请发言
    public static final String QUERY_PARTICIPANT_VIDEO =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/memberList";  //查询参会人员列表接口
    public static final String COMPILE_MEDIA_MEETING =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/editForwardMediaMeeting";  //修改多媒体会议信息
    /**
     * Reporting routes here use /api-bi/api/v1/bi/. REPORT_DATA later uses /api-bi/api/v2/bi/, and
     * the salary and customer constants at the end use /api-bi/api/v1/biCrm/, so the same service
     * is reached under three different version or area segments.
     */
    public static final String WAIT_MY_APPROVAL_DATA =SERVER_URL+ "/api-bi/api/v1/bi/queryWaitMyApproveInfos";  //查询待我审批的详细数据信息列表
    public static final String I_FINISHED_APPROVAL_DATA =SERVER_URL + "/api-bi/api/v1/bi/queryIFinishedApproveInfos";  //查询我已完成的审批的详细数据信息列表
    public static final String ATTENDANCE_STATISTICS_MINE =SERVER_URL + "/api-bi/api/v1/bi/biDetails";  //查询我的统计
    /**
     * The last segment starts with a capital (MyTeamAttendance), unlike its neighbours. Path case
     * is significant, so it must stay as written.
     */
    public static final String ATTENDANCE_STATISTICS_TEAM =SERVER_URL + "/api-bi/api/v1/bi/MyTeamAttendance";  //查询我的团队统计
    public static final String QUERY_MEETING_LIST_DATA =SERVER_URL + "/api-bi/api/v1/bi/queryMeetingInfoList";  //查询我、我的团队或者我直接上级、下级会议统计
    /**
     * Urge routes share /api-approve/v1/oa/approve/urge/. The list route's segment is all lower
     * case (listcommon), while the add route uses insertCommon, so the two are not case variants
     * of one pattern.
     */
    public static final String APPROVAL_URGE_COMMON_LIST =SERVER_URL + "/api-approve/v1/oa/approve/urge/listcommon";  //获取常用语
    public static final String ADD_APPROVAL_URGE =SERVER_URL + "/api-approve/v1/oa/approve/urge/insert";  //添加审批催办信息
    public static final String ADD_APPROVAL_URGE_COMMON =SERVER_URL + "/api-approve/v1/oa/approve/urge/insertCommon";  //添加常用语
    public static final String SHOW_APPROVAL_URGE_MESSAGE =SERVER_URL + "/api-approve/v1/oa/approve/urge/showUrgeMessage";  //查看审批催办信息
    public static final String REVOKE_APPROVAL_URGE_MESSAGE =SERVER_URL + "/api-approve/v1/oa/approve/urge/revokeUrgeMessage";  //撤回审批催办信息
    public static final String GET_PARTICIPANT_LIST =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/queryMicMember";  //麦列表
    /**
     * Caution, honor, culture and institution each have their own service prefix and follow a
     * page-or-query pattern: pageCaution, pageHonor, pageCulture and pageInstitution for lists,
     * and queryXById for details. GET_CULTURE_DETAIL is declared much further down.
     */
    public static final String GET_CAUTION_LIST =SERVER_URL + "/api-caution/v1/oa/caution/pageCaution";  //查询关注列表接口
    public static final String GET_CAUTION_DETAIL =SERVER_URL + "/api-caution/v1/oa/caution/queryCautionById";  //查询注详情接口
    public static final String GET_APP_HONOR_SUBJECT_LIST =SERVER_URL + "/api-honor/v1/oa/honor/getAppHonorSubjectList";  //根据分享组织id查询荣誉列表
    public static final String GET_HONOR_LIST =SERVER_URL + "/api-honor/v1/oa/honor/pageHonor";  //查询荣誉列表接口
    public static final String GET_HONOR_DETAIL =SERVER_URL + "/api-honor/v1/oa/honor/queryHonorById";  //查询荣誉详情接口
    public static final String SHOW_HONOR_SUBJECT =SERVER_URL + "/api-honor/v1/oa/honor/showHonorSubject";  //隐藏荣誉
    public static final String GET_CULTURE_LIST =SERVER_URL + "/api-culture/v1/oa/culture/pageCulture";  //查询文化列表接口
    public static final String GET_INS_LIST =SERVER_URL + "/api-institution/v1/oa/institution/pageInstitution";  //查询机构列表
    public static final String GET_INS_DETAIL =SERVER_URL + "/api-institution/v1/oa/institution/queryInstitutionById";  //查询机构详情
    /**
     * Meeting-room routes share /api-meeting/v1/oa/meetingRoom/. Rooms and their equipment are
     * added and removed through separate segments, but UPDATE_MEETING_ROOM_DEVICE uses the single
     * editMeetingRoom segment for both.
     */
    public static final String QUERY_MEETING_ROOM_INFO =SERVER_URL + "/api-meeting/v1/oa/meetingRoom/queryMeetingRoom";  //查询会议室详细信息
    public static final String QUERY_MEETING_RESERVE_ROOM_LIST =SERVER_URL + "/api-meeting/v1/oa/meetingRoom/queryMeetingReserveRoomList";  //查询会议室预定列表
    public static final String REFRESH_BACKLOG =SERVER_URL + "/api-meeting/v1/oa/meeting/reviseMeetingBacklog";  //刷新仅首页会议数据
    /**
     * The punch-card and history routes sit under attendance/clockcard/, while CLOCK_RULE goes
     * through attendance/queryEmployeeclockcard/clockrule. The three do not share one sub-path.
     */
    public static final String CLOCK_PUNCHCARD =SERVER_URL + "/api-attendance/v1/feign/oa/attendance/clockcard/addpunchcard";  //公共考勤上班打卡接口
    public static final String CLOCK_RULE =SERVER_URL + "/api-attendance/v1/feign/oa/attendance/queryEmployeeclockcard/clockrule";  //获取打卡规则
    public static final String QUERY_CLOCK_IN_HISTORY =SERVER_URL + "/api-attendance/v1/feign/oa/attendance/clockcard/queryhistorypunchcard";  //打卡记录
    /**
     * QUERY_USERINFO, MSG_TOP and CONVERSATION_STATE use /api-im/v1/im/user/, while
     * MSG_NO_DISTURBING uses /api-im/v1/feign/im/user/. The mute setting therefore goes through a
     * different sub-path from the pin setting, although CONVERSATION_STATE reads both.
     */
    public static final String QUERY_USERINFO =SERVER_URL + "/api-im/v1/im/user/queryCardcase";  //获取名片信息
    public static final String MSG_TOP =SERVER_URL + "/api-im/v1/im/user/editConversationStick";  //消息置顶
    public static final String MSG_NO_DISTURBING =SERVER_URL + "/api-im/v1/feign/im/user/editConversationMute";  // 消息免打扰
    public static final String CONVERSATION_STATE =SERVER_URL + "/api-im/v1/im/user/queryConversationSettingListByUserIdAndTargetId";  //查询会话置顶设置、消息免打扰状态
    /**
     * HOLIDAY_CALENDAR and MY_HOLIDAY_LIST use appHoliday and appMyHoliday under
     * feign/oa/attendance, while QUERY_HOLIDAYS near the end uses
     * attendance/holiday/queryHolidays. These are three separate holiday routes.
     */
    public static final String HOLIDAY_CALENDAR =SERVER_URL + "/api-attendance/v1/feign/oa/attendance/appHoliday/list";  //节假日日历浮层
    public static final String MY_HOLIDAY_LIST =SERVER_URL + "/api-attendance/v1/feign/oa/attendance/appMyHoliday/list";  //我的节假日列表
    public static final String TASK_CREATE =SERVER_URL + "/api-task/v1/feign/oa/mission/addMission";  //活动任务创建，两个参数可不写执行人，如别人可看到必须写执行人
    public static final String QUERY_MEETING_ROOM_DEVICE_LIST =SERVER_URL + "/api-meeting/v1/oa/meetingRoom/queryMeetingRoomEquipment";  //查询会议室设备列表接口
    public static final String DELETE_MEETING_ROOM =SERVER_URL + "/api-meeting/v1/oa/meetingRoom/removeMeetingRoom";  //删除会议室接口
    public static final String QUERY_COMPANY_MEETING_ROOM_LIST =SERVER_URL + "/api-meeting/v1/oa/meetingRoom/queryMeetingRoomList";  //查询会议室列表接口
    public static final String ADD_MEETING_ROOM =SERVER_URL + "/api-meeting/v1/oa/meetingRoom/addMeetingRoom";  //新增会议室接口
    public static final String ADD_MEETING_ROOM_DEVICE =SERVER_URL + "/api-meeting/v1/oa/meetingRoom/addMetingRoomEquipment";  //新增会议室设备接口
    public static final String QUERY_MEETING_ROOM_SCHEDULE =SERVER_URL + "/api-meeting/v1/oa/meetingRoom/queryMeetingRoomScheduledSetting";  //查询会议室默认日程接口
    public static final String UPDATE_MEETING_ROOM_SCHEDULE =SERVER_URL + "/api-meeting/v1/oa/meetingRoom/setMeetingRoomScheduled";  //设置会议室默认日程接口
    public static final String UPDATE_MEETING_ROOM_DEVICE =SERVER_URL + "/api-meeting/v1/oa/meetingRoom/editMeetingRoom";  //修改/更新会议室或者设备信息接口
    public static final String DELETE_MEETING_ROOM_DEVICE =SERVER_URL + "/api-meeting/v1/oa/meetingRoom/removeMetingRoomEquipment";  //删除会议室设备接口
    public static final String CLEAR_MEETING_ROOM_MAKE_TIME =SERVER_URL + "/api-meeting/v1/oa/meetingRoom/removeMeetingReserve";  //清除会议室预定时间接口
    public static final String EXIT_MEETING_ROOM =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/kickMeetingMediaRoomGroup";  //踢出或所有人离开多媒体会议
    /**
     * Asset routes split into asset/asset/ for durable items and asset/consumables/ for
     * consumables. The consumable detail comes from either CONSUME_DETAIL_RECEPIENT or
     * ASSET_CONSUMABLE, on different final segments.
     */
    public static final String LIST_MY_ASSET_RECIPIENTS =SERVER_URL + "/api-asset/v1/asset/asset/listMyAssetRecipients";  //查询当前用户的资产领用数据（包含已归还的）
    public static final String ASSET_DETAIL_RECEPIENT =SERVER_URL + "/api-asset/v1/asset/asset/queryAssetRecipientsById";  //获取当前用户的资产领用数据详情
    public static final String CONSUME_DETAIL_RECEPIENT=SERVER_URL + "/api-asset/v1/asset/consumables/queryConsumablesRecipientsById";  //获取当前用户的消耗品领用数据详情
    /**
     * These two use the meetingSummary sub-path, while CHANGE_MEETING_SUMMARY above goes to
     * feign/oa/meeting/editMettingMinutes. There are two edit routes for minutes, and the _V3 name
     * marks the meetingSummary one.
     */
    public static final String DEL_MEETING_SUMMARY=SERVER_URL + "/api-meeting/v1/oa/meetingSummary/removeMeetingSummary";  //删除会议纪要v3
    public static final String CHANGE_MEETING_SUMMARY_V3=SERVER_URL + "/api-meeting/v1/oa/meetingSummary/editMeetingSummary";  //修改会议纪要
    public static final String ASSETS_LIST_GOODS=SERVER_URL + "/api-asset/v1/asset/asset/listGoods";  //物品档案
    public static final String ASSETS_LIST_RECEIVED=SERVER_URL + "/api-asset/v1/asset/asset/pageMyGoodsRecipients";  //部门已领用
    public static final String ASSETS_LIST_APPLY=SERVER_URL + "/api-asset/v1/asset/asset/pageMyGoodsApply";  //部门已申领
    public static final String ASSET_DETAIL=SERVER_URL + "/api-asset/v1/asset/asset/getAssetDetailById";  //档案详情（通用）
    public static final String ASSET_CONSUMABLE=SERVER_URL + "/api-asset/v1/asset/consumables/getConsumablesById";  //消耗品详情
    public static final String QUERY_MEETING_SUMMARY_DRAFT=SERVER_URL + "/api-meeting/v1/oa/meetingSummary/queryMeetingSummaryDraft";  //会议纪要草稿
    public static final String SAVE_MEETING_SUMMARY_DRAFT=SERVER_URL + "/api-meeting/v1/oa/meetingSummary/saveMeetingSummaryDraft";  //保存会议纪要草稿


    /**
     * Moving a file (updateFile) and moving a folder (FOLDER_MOVE, updateFolder) are separate
     * routes under the same folderOperation sub-path. The target list comes from
     * QUERY_REMOVABLE_CATALOG on the details segment.
     */
    public static final String FILE_MOVE =SERVER_URL + "/api-document-preview/api/v1/document/preview/folderOperation/updateFile";  //移动文件
    public static final String QUERY_REMOVABLE_CATALOG =SERVER_URL + "/api-document-preview/api/v1/document/preview/folderOperation/details";  //获取可移动的文件夹目录
    /**
     * Task routes from here to TASK_QUERY_ALL_LIST_SEARCH, plus TASK_CREATE above, share
     * /api-task/v1/feign/oa/mission/. REPORT_RELATED_TASK further down uses /api-task/v1/crm/task/
     * instead.
     */
    public static final String TASK_QUERY_ALL_LIST =SERVER_URL + "/api-task/v1/feign/oa/mission/queryMissionAll";  //查询全部任务
    public static final String TASK_QUERY_I_CREATE_LIST =SERVER_URL + "/api-task/v1/feign/oa/mission/queryMissionMyCreateByUserId";  //查询我创建的任务
    public static final String TASK_QUERY_COPY_TO_ME_LIST =SERVER_URL + "/api-task/v1/feign/oa/mission/queryMissionCopyByUserId";  //查询抄送我的任务
    public static final String TASK_QUERY_DETAIL =SERVER_URL + "/api-task/v1/feign/oa/mission/queryMissionById";  //查询某任务的详情接口
    public static final String TASK_CLOSE =SERVER_URL + "/api-task/v1/feign/oa/mission/updateMissionManagerMissionStatus";  //责任人关闭任务
    public static final String TASK_EDIT =SERVER_URL + "/api-task/v1/feign/oa/mission/updateMission";  //编辑任务
    /**
     * TASK_MAKE_REPEAT and TASK_COMPLETE differ only by the Status suffix (updateIsAccomplish
     * versus updateIsAccomplishStatus), so a slip in that suffix swaps one operation for the
     * other.
     */
    public static final String TASK_MAKE_REPEAT =SERVER_URL + "/api-task/v1/feign/oa/mission/updateIsAccomplish";  //设为重复
    public static final String TASK_COMPLETE =SERVER_URL + "/api-task/v1/feign/oa/mission/updateIsAccomplishStatus";  //任务完成
    public static final String TASK_REPLY =SERVER_URL + "/api-task/v1/feign/oa/mission/insertReply";  //任务回复
    public static final String TASK_QUERY_ALL_LIST_SEARCH =SERVER_URL + "/api-task/v1/feign/oa/mission/queryFrame";  //查询任务列表查询条件
    /**
     * Pairs with SAVE_LEALE_DRAFT in the save/draft block further down. Both live under
     * approve/attendance/, and the draft route is saveLeave followed by Draft.
     */
    public static final String SAVE_LEAVE =SERVER_URL + "/api-approve/v1/oa/approve/attendance/saveLeave";  //保存请假审批
    public static final String FOLDER_MOVE =SERVER_URL + "/api-document-preview/api/v1/document/preview/folderOperation/updateFolder";  //移动文件夹
    public static final String CREATE_FOLDER =SERVER_URL + "/api-document-preview/api/v1/document/preview/folderOperation/add";  //创建文件夹
    public static final String GET_CATALOG_LIST =SERVER_URL + "/api-document-preview/api/v1/document/preview/folderOperation/documentAll";  //文档管理目录列表
    /**
     * COMPILE and COMPILE_SUBMIT both sit under folderOperation but share no segment name
     * (getOperatingData versus updateFolderPermissions), so neither value can be derived from the
     * other.
     */
    public static final String COMPILE =SERVER_URL + "/api-document-preview/api/v1/document/preview/folderOperation/getOperatingData";  //编辑文件加载之前的接口
    public static final String COMPILE_SUBMIT =SERVER_URL + "/api-document-preview/api/v1/document/preview/folderOperation/updateFolderPermissions";  //编辑文件提交
    public static final String RE_NAME =SERVER_URL + "/api-document-preview/api/v1/document/preview/folderOperation/updateName";  //重命名
    /**
     * Process management (get, edit, page, create, delete, type and department-head level) shares
     * /api-approve/v1/oa/approve/process/. This is the /v1 approve service, not the
     * /api-oa-approval-process service used by the custom-approval constants.
     */
    public static final String GET_APPROVE_PROCESS =SERVER_URL + "/api-approve/v1/oa/approve/process/getApproveProcess";  //审批流程详情
    public static final String EDIT_APPROVE_PROCESS =SERVER_URL + "/api-approve/v1/oa/approve/process/editApproveProcess";  //编辑审批流程
    public static final String PAGE_APPROVE_PROCESS =SERVER_URL + "/api-approve/v1/oa/approve/process/pageApproveProcess";  //审批流程分页列表
    public static final String CREATE_APPROVE_PROCESS =SERVER_URL + "/api-approve/v1/oa/approve/process/createApproveProcess";  //创建审批流程
    public static final String DELETE_APPROVE_PROCESS =SERVER_URL + "/api-approve/v1/oa/approve/process/delApproveProcess";  //删除审批流程
    public static final String QUERY_APPROVE_TYPE =SERVER_URL + "/api-approve/v1/oa/approve/process/queryApproveType";  //根据商户id查询审批类型
    public static final String QUERY_APPROVE_DEPT_HEAD_LEVEL =SERVER_URL + "/api-approve/v1/oa/approve/process/queryApproveDeptHeadLevel";  //根据审批类型获取该商户下最大的部门级别


    /**
     * Group management from here to TRANSFER_GROUP_OWNER uses /api-im/api/im/group/, with api
     * where other groups have v1. The two member-selection routes just below go to /api-sso/api/
     * rather than the im service.
     */
    public static final String ADD_GROUP_MEMBER =SERVER_URL + "/api-im/api/im/group/addGroupMember";  //添加群成员
    public static final String DEL_GROUP_MEMBER =SERVER_URL + "/api-im/api/im/group/delGroupMember";  //删除群成员
    public static final String EXIT_GROUP =SERVER_URL + "/api-im/api/im/group/quitGroup";  //退出群聊
    public static final String GROUP_QUERY_GROUP_MEMBER =SERVER_URL + "/api-im/api/im/group/queryGroupMemberByGroupId";  //查询群成员
    public static final String GROUP_CHAT_SELECT_MEMBER_LIST =SERVER_URL + "/api-sso/api/user/queryUserBaseInfoPage";  //查询本单位人员列表接口
    public static final String GROUP_CHAT_SELECT_DEPT_LIST =SERVER_URL + "/api-sso/api/organization/queryGovernmentTeamList";  //查询本单位列表树接口
    public static final String GROUP_CREATE =SERVER_URL + "/api-im/api/im/group/addCommonGroup";  //创建群聊
    public static final String CHANGE_GROUP_NAME =SERVER_URL + "/api-im/api/im/group/editGroupName";  //修改群信息
    public static final String SEND_GROUP_NOTICE =SERVER_URL + "/api-im/api/im/group/publishGroupNotice";  //发布群公告
    public static final String GET_GROUP_INFO =SERVER_URL + "/api-im/api/im/group/queryGroupById";  //查询群信息
    public static final String GROUP_DELETE_GROUP_MESSAGE =SERVER_URL + "/api-im/api/im/group/delGroupMessage";  //清空群消息
    public static final String DISMISS_GROUP =SERVER_URL + "/api-im/api/im/group/dismissGroup";  //解散群聊
    public static final String GET_GROUP_MANAGE_LIST =SERVER_URL + "/api-im/api/im/group/queryGroupAdminByGroupId";  //获取群管理列表
    public static final String SET_GROUP_MANAGE =SERVER_URL + "/api-im/api/im/group/editGroupAdmin";  //设置群管理
    public static final String CANCEL_MANAGE =SERVER_URL + "/api-im/api/im/group/cancelGroupAdmin";  //取消群管理
    public static final String ALL_SHUT_UP =SERVER_URL + "/api-im/api/im/group/editGroupMuteStatus";  //全员禁言
    public static final String GROUP_ATTESTATION=SERVER_URL + "/api-im/api/im/group/editGroupCertificationStatus";   //认证群聊
    public static final String CHANGE_GROUP_PHOTO=SERVER_URL + "/api-im/api/im/group/editGroupUrl";     //修改群头像
    public static final String GROUP_MEMBER_LIST=SERVER_URL + "/api-im/api/im/group/pageGroupMember";    //群成员列表（分页）
    public static final String CHANGE_GROUP_MEMBER_NICKNAME=SERVER_URL + "/api-im/api/im/group/setMemberNickname";   //修改群成员昵称
    public static final String SAVE_ADDRESS_BOOK=SERVER_URL + "/api-im/api/im/group/updateGroupAddressBookStatus";   //保存到通讯录
    public static final String TRANSFER_GROUP_OWNER=SERVER_URL + "/api-im/api/im/group/groupOwnerTransfer";   //转让群主



    /**
     * Field-visit routes use the legwork sub-path. Creation, listing, detail, delete, likes and
     * comments are each their own final segment under feign/oa/legwork/.
     */
    public static final String QUERY_SIGN_IN_FIELD_USER =SERVER_URL + "/api-attendance/v1/feign/oa/legwork/getLastTimeSubmitUser";  //获取上一次外勤提交人信息
    public static final String SIGN_IN_FIELD_CREATE =SERVER_URL + "/api-attendance/v1/feign/oa/legwork/addLeworkData";  //创建外勤
    public static final String SIGN_IN_FIELD_LIST =SERVER_URL + "/api-attendance/v1/feign/oa/legwork/getLegworkList";  //外勤列表
    public static final String SIGN_IN_FIELD_DETAIL =SERVER_URL + "/api-attendance/v1/feign/oa/legwork/getLegworkData";  //外勤详情
    public static final String SIGN_IN_FIELD_DELETE =SERVER_URL + "/api-attendance/v1/feign/oa/legwork/delLegworkData";  //外勤删除
    public static final String SIGN_IN_FIELD_LIKE =SERVER_URL + "/api-attendance/v1/feign/oa/legwork/addLikeInsert";  //点赞
    public static final String SIGN_IN_FIELD_ADD_COMMENT =SERVER_URL + "/api-attendance/v1/feign/oa/legwork/addLegworkCommentData";  //添加外勤评论
    public static final String SIGN_IN_FIELD_DELETE_COMMENT =SERVER_URL + "/api-sso/v1/feign/oa/legwork/delComment";  //删除外勤评论
    public static final String SIGN_IN_FIELD_LIKE_PERSON_INFO =SERVER_URL + "/api-attendance/v1/feign/oa/legwork/getLikeUserMessage";  //获取外勤点赞人信息
    public static final String SIGN_IN_READ_ALL =SERVER_URL + "/api-sso/v1/feign/oa/legwork/allRead";  //外勤已读


    /**
     * Creates minutes under the meetingSummary sub-path, alongside the draft, edit and delete
     * routes declared earlier (QUERY_MEETING_SUMMARY_DRAFT, SAVE_MEETING_SUMMARY_DRAFT,
     * CHANGE_MEETING_SUMMARY_V3, DEL_MEETING_SUMMARY).
     */
    public static final String ADD_MEETING_SUMMARY =SERVER_URL + "/api-meeting/v1/oa/meetingSummary/createMeetingSummary";  //创建meetingSummary
    /**
     * Presenter transfer, speaker setting, speech requests and role upgrade follow the same
     * three-step shape in their paths: an invite or apply segment, then approve, then reject. For
     * example, adminTransfer/invite is answered through adminTransfer/approve or
     * adminTransfer/reject.
     */
    public static final String CHANGE_PRESENTER =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/adminTransfer/invite";  //切换主持人-邀请接口
    public static final String CHANGE_PRESENTER_AGREE =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/adminTransfer/approve";  //切换主持人-许可接口
    public static final String CHANGE_PRESENTER_REFUSE =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/adminTransfer/reject";  //切换主持人-拒绝接口
    public static final String CREATE_CHAT_ROOM =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/createQuickMeetingMediaRoom";  //创建快速会议或聊天室
    public static final String MEETING_INVITE_MEMBER =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/inviteJoinMeetingMediaRoom";  //直接邀请加入聊天室
    public static final String MEETING_JOIN_AGREE =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/approveInviteJoinMeetingMediaRoom";  //同意加入
    public static final String MEETING_JOIN_REFUSE =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/rejectInviteJoinMeetingMediaRoom";  //拒绝加入
    public static final String CANCEL_SPEAK =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/speakerAndroid/cancel";  //取消主讲人
    public static final String SET_SPEAK =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/speaker/apply";  //设置主讲人申请
    public static final String SET_SPEAK_AGREE =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/speaker/approve";  //设置主讲人同意接口
    public static final String SET_SPEAK_REFUSE =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/speaker/reject";  //设置主讲人拒绝接口
    public static final String SET_ATTEND =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/memberRoleDemotion";  //取消麦
    public static final String APPLY_SPEAK_AGREE =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/speech/approve";  //同意发言申请
    public static final String APPLY_SPEAK_REFUSE =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/speech/reject";  //拒绝发言申请
    public static final String UPGRADE_ROLE =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/upgrade/invite";  //升级角色邀请
    public static final String UPGRADE_ROLE_AGREE =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/upgrade/approve";  //升级角色同意
    public static final String UPGRADE_ROLE_REFUSE =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/upgrade/reject";  //升级角色拒绝
    /**
     * Work-report routes share /api-report/v1/oa/report/. The template routes add a Template
     * segment with a capital T, which is part of the path and must keep its case.
     */
    public static final String GET_PREVIOUS_WORK_PLAN =SERVER_URL + "/api-report/v1/oa/report/getPreviousWorkPlan";  //获取上一次日报/周报/月报的计划
    public static final String GET_DRAFT_REPORT =SERVER_URL + "/api-report/v1/oa/report/getDraft";  //获取草稿箱内容
    /**
     * Plan lookups come from /api-crm-plan/v1/crm/plan/, and the related task list from
     * /api-task/v1/crm/task/, so attaching plans and tasks to a report calls services outside the
     * report prefix.
     */
    public static final String REPORT_RELATED_PLAN =SERVER_URL + "/api-crm-plan/v1/crm/plan/selectPlanList";  //工作日志关联计划列表
    public static final String REPORT_RELATED_PLAN_NODE =SERVER_URL + "/api-crm-plan/v1/crm/plan/selectPlanNodeList";  //工作日志关联计划节点列表
    public static final String REPORT_RELATED_TASK =SERVER_URL + "/api-task/v1/crm/task/selectList";  //工作日志关联任务列表
    public static final String LIKE_COMMENT_LIST =SERVER_URL + "/api-report/v1/oa/report/pageCommentAndLaud";  //工作日志点赞评论汇总分页列表
    public static final String LAUD_REPORT =SERVER_URL + "/api-report/v1/oa/report/laud";  //日志点赞
    public static final String DELETE_REPORT =SERVER_URL + "/api-report/v1/oa/report/deleteReport";  //删除日志
    public static final String SAVE_DRAFT_REPORT =SERVER_URL + "/api-report/v1/oa/report/saveDraft";  //保存日报草稿
    public static final String WRITE_REPORT =SERVER_URL + "/api-report/v1/oa/report/writeReport";  //撰写日志
    public static final String UPDATE_REPORT =SERVER_URL + "/api-report/v1/oa/report/updateReport";  //修改日志
    public static final String PAGE_READ_REPORT =SERVER_URL + "/api-report/v1/oa/report/pageReport";  //查看日志
    public static final String REPORT_COMMENT =SERVER_URL + "/api-report/v1/oa/report/comment";  //工作日志评论
    public static final String REPORT_DELETE_COMMENT = SERVER_URL + "/api-report/v1/oa/report/delComment";  //删除工作日志评论
    public static final String SAVE_REPORT_TEMPLATE = SERVER_URL + "/api-report/v1/oa/report/Template/saveTemplate";  //保存工作日志模板
    public static final String GET_REPORT_TEMPLATE = SERVER_URL + "/api-report/v1/oa/report/Template/getTemplate";  //获取工作日志模板
    public static final String GET_REPORT_DETAIL = SERVER_URL + "/api-report/v1/oa/report/getReportDetail";  //获取工作简报详情
    public static final String GET_REPORT_TEMPLATE_LIST = SERVER_URL + "/api-report/v1/oa/report/Template/getTemplateList";  //获取工作日志模板列表
    /**
     * Unlike its neighbours, this value ends in a slash, so a caller can append one more segment
     * directly. Appending 7 gives the base plus
     * /api-report/v1/oa/report/Template/updateTemplate/7. Used alone, the request keeps the
     * trailing slash.
     */
    public static final String UPDATE_REPORT_TEMPLATE = SERVER_URL + "/api-report/v1/oa/report/Template/updateTemplate/";  //编辑图标
    /**
     * The only constant with /api/v2/ in its path; the other /api-bi routes use v1. A version
     * change here does not carry over to them.
     */
    public static final String REPORT_DATA = SERVER_URL + "/api-bi/api/v2/bi/approveData";  //获取工作简报数量接口
    public static final String GET_RECEIVER_LIST = SERVER_URL + "/api-report/v1/oa/report/getReceiverList";  //获取抄送人列表
    /**
     * Also ends in a slash, like UPDATE_REPORT_TEMPLATE, so an appended segment joins without an
     * extra separator. Appending abc gives the base plus
     * /api-report/v1/oa/report/Template/getPermission/abc.
     */
    public static final String HAS_REPORT_TEMPLATE_PERMISSION = SERVER_URL + "/api-report/v1/oa/report/Template/getPermission/";  //判断是否有工作日志模板的功能权限
    public static final String GET_REPORT_TEMPLATE_ICON = SERVER_URL + "/api-report/v1/oa/report/Template/getIcon";  //根据职务/部门id 查询相应的icon





    /**
     * Pairs with GET_CULTURE_LIST above: a list on pageCulture and a detail on queryCultureById
     * under the same /api-culture/v1/oa/culture/ prefix.
     */
    public static final String GET_CULTURE_DETAIL =SERVER_URL + "/api-culture/v1/oa/culture/queryCultureById";  //获取文化详情接口



    /**
     * Uses the same attendance/clockcard/ sub-path as CLOCK_PUNCHCARD and QUERY_CLOCK_IN_HISTORY,
     * not the queryEmployeeclockcard path used by CLOCK_RULE.
     */
    public static final String QUERY_IS_CONNECT_PLAY_CARD =SERVER_URL + "/api-attendance/v1/feign/oa/attendance/clockcard/findEmployeeExistsClockRule";  //查询是否已关联用户打卡




    /**
     * Device routes follow the control, reject, approve shape under meetingMedia/device/.
     * CLOSE_ONESELF_DEVICE instead uses meetingMedia/selfDevice, outside the device/ segment.
     */
    public static final String OPERATION_EQUIPMENT =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/device/control";  //操作设备
    public static final String REFUSE_OPEN_DEVICE =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/device/reject";  //拒绝开启设备
    public static final String AGREE_OPEN_DEVICE =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/device/approve";  //同意开启设备
    public static final String CLOSE_ONESELF_DEVICE =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/selfDevice";  //操作自己的设备
    public static final String CREATE_WHITEBOARD =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/whiteboard/create";  //创建白板
    public static final String CLOSE_WHITEBOARD =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/whiteboard/close";  //关闭白板
    /**
     * KIT_OUT goes to kickMeetingMediaRoom, while EXIT_MEETING_ROOM above goes to
     * kickMeetingMediaRoomGroup. The two differ only by the Group suffix, so they are easy to
     * confuse.
     */
    public static final String KIT_OUT =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/kickMeetingMediaRoom";  //踢出多媒体会议
    /**
     * MAKE_MEETING uses forwardMediaMeeting, and COMPILE_MEDIA_MEETING earlier uses
     * editForwardMediaMeeting. Neither string is built from the other.
     */
    public static final String MAKE_MEETING =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/forwardMediaMeeting";  //多媒体会议设置
    public static final String FINISH_MEETING_VIDEO =SERVER_URL + "/api-meeting/v1/oa/meetingMedia/leaveMeetingMediaRoom";  //结束多媒体会议
    public static final String APPROVAL_REFRESH_WAIT_DEAL_COUNT =SERVER_URL + "/api-approve/v1/oa/approve/public/flushBakclogApprove";  //刷新审批待办



    /**
     * Topic-post routes share /api-culture/v1/oa/topicPost/. The forum block below splits between
     * forumPost for posts and messages and forumSection for sections, all in the same culture
     * service.
     */
    public static final String SPECIAL_TOPIC_DATA =SERVER_URL + "/api-culture/v1/oa/topicPost/searchTopicPostForPage";  //查询专题贴子列表
    public static final String SPECIAL_TOPIC_MESSAGE_LIST =SERVER_URL + "/api-culture/v1/oa/topicPost/getMessageList";  //查询专题站内信列表
    public static final String SPECIAL_TOPIC_ADD_LIKE =SERVER_URL + "/api-culture/v1/oa/topicPost/addTopicPostLike";  //专题贴子点赞
    public static final String SPECIAL_TOPIC_CANCEL_LIKE =SERVER_URL + "/api-culture/v1/oa/topicPost/cancelLike";  //专题贴子取消点赞
    public static final String SPECIAL_TOPIC_CREATE =SERVER_URL + "/api-culture/v1/oa/topicPost/addOrEditTopicPost";  //创建专题贴


    /**
     * FORUM_MESSAGE_LIST and SPECIAL_TOPIC_MESSAGE_LIST both end in getMessageList, and the two
     * cancel-like routes both end in cancelLike. Only the forumPost or topicPost segment tells
     * them apart.
     */
    public static final String FORUM_UN_READ_NUM  =SERVER_URL + "/api-culture/v1/oa/forumPost/getMsgUnread";  //查询版块未读数量
    public static final String FORUM_DATA =SERVER_URL + "/api-culture/v1/oa/forumSection/searchForumSectionList";  //查询版块列表
    public static final String FORUM_POST_DATA =SERVER_URL + "/api-culture/v1/oa/forumPost/searchForumPostForPage";  //查询版块贴子列表
    public static final String FORUM_MESSAGE_LIST =SERVER_URL + "/api-culture/v1/oa/forumPost/getMessageList";  //查询版块站内信列表
    public static final String FORUM_PLATE_CREATE =SERVER_URL + "/api-culture/v1/oa/forumSection/addOrEditForumSection";  //创建版块
    public static final String FORUM_CREATE =SERVER_URL + "/api-culture/v1/oa/forumPost/addOrEditForumPost";  //创建版块贴
    public static final String FORUM_POST_ADD_LIKE =SERVER_URL + "/api-culture/v1/oa/forumPost/addForumPostLike";  //版块贴子点赞
    public static final String FORUM_POST_CANCEL_LIKE =SERVER_URL + "/api-culture/v1/oa/forumPost/cancelLike";  //版块贴子取消点赞
    public static final String FORUM_PLATE_DELETE_OR_CLOSE =SERVER_URL + "/api-culture/v1/oa/forumSection/deleteOrCloseForumSection";  //删除或关闭/开启评论


    /**
     * Custom-approval and template routes share /api-oa-approval-process/oa/approve/custom/, which
     * has no version segment. APPROVAL_CUSTOM_CANCEL and APPROVAL_CUSTOM_COMMENT hold identical
     * strings, so == between them is true.
     */
    public static final String APPROVAL_CUSTOM_SAVE_DRAFT =SERVER_URL + "/api-oa-approval-process/oa/approve/custom/saveDraft";  //保存草稿
    public static final String APPROVAL_CUSTOM_DRAFT =SERVER_URL + "/api-oa-approval-process/oa/approve/custom/getDraft";  //草稿箱
    public static final String APPROVAL_CUSTOM_CARE =SERVER_URL + "/api-oa-approval-process/oa/approve/custom/careOfTask";  //关注审批
    public static final String APPROVAL_CUSTOM_COMMENT =SERVER_URL + "/api-oa-approval-process/oa/approve/custom/comment";  //发表审批评论
    public static final String APPROVAL_CUSTOM_CANCEL =SERVER_URL + "/api-oa-approval-process/oa/approve/custom/comment";  //撤回申请
    public static final String APPROVAL_CUSTOM_DELETE_COMMENT =SERVER_URL + "/api-oa-approval-process/oa/approve/custom/delComment";  //删除审批评论
    public static final String APPROVAL_CUSTOM_PROCESS =SERVER_URL + "/api-oa-approval-process/oa/approve/custom/calculateProcess";  //计算审批流程
    public static final String APPROVAL_CUSTOM_CREATE =SERVER_URL + "/api-oa-approval-process/oa/approve/custom/createApprove";  //创建审批
    public static final String APPROVAL_CUSTOM_DETAIL =SERVER_URL + "/api-oa-approval-process/oa/approve/custom/getApproveDetails";  //获取审批详情
    public static final String APPROVAL_MODULE_DATA =SERVER_URL + "/api-oa-approval-process/oa/approve/custom/getApproveModules";  //获取审批模块

    /**
     * Template create, update, delete and detail use addCustomForm, updateCustomForm, del and
     * getCustomFormById. The delete segment is a bare del, unlike the others.
     */
    public static final String TEMPLATE_CREATE =SERVER_URL + "/api-oa-approval-process/oa/approve/custom/addCustomForm";  //新建自定义审批
    public static final String TEMPLATE_UPDATE =SERVER_URL + "/api-oa-approval-process/oa/approve/custom/updateCustomForm";  //修改自定义表单
    public static final String TEMPLATE_DELETE =SERVER_URL + "/api-oa-approval-process/oa/approve/custom/del";  //删除自定义表单
    public static final String TEMPLATE_DETAIL =SERVER_URL + "/api-oa-approval-process/oa/approve/custom/getCustomFormById";  //根据自定义审批id查询

    /**
     * Payslip data comes from /api-hrm-salary, a different service from the salary-adjustment
     * approval routes in the approve block below and from the biCrm getSalaryDetail route at the
     * end.
     */
    public static final String SALARY_DATA =SERVER_URL + "/api-hrm-salary/v1/hrm/salary/querySalaryByCalMonth";  //查询当月工资条
    public static final String QUERY_HOLIDAYS =SERVER_URL + "/api-attendance/v1/feign/oa/attendance/holiday/queryHolidays";  //查询节假日

    /**
     * Equals SALARY_DATA plus a trailing slash, ready for one appended segment. Appending 202401
     * gives the base plus /api-hrm-salary/v1/hrm/salary/querySalaryByCalMonth/202401.
     */
    public static final String SALARY_DATA_NAME =SERVER_URL + "/api-hrm-salary/v1/hrm/salary/querySalaryByCalMonth/";  //查询当月工资条



    /**
     * Approval forms mostly come in save and draft pairs under /api-approve/v1/oa/approve/
     * followed by an area segment (attendance, finance, other, personnel, administrative, file,
     * goods or salary). The draft path is not always the save path plus Draft, so copy each one
     * exactly.
     */
    public static final String SAVE_LEALE_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/attendance/saveLeaveDraft";  //保存请假草稿
    public static final String SAVE_OVER_TIME =SERVER_URL + "/api-approve/v1/oa/approve/attendance/saveExtrawork";  //加班保存
    public static final String SAVE_OVER_TIME_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/attendance/saveExtraworkDraft";  //加班草稿保存
    public static final String SAVE_GO_OUT =SERVER_URL + "/api-approve/v1/oa/approve/attendance/saveGoOut";  //外出保存
    public static final String SAVE_GO_OUT_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/attendance/saveGoOutDraft";  //外出草稿箱保存
    public static final String SAVE_REISSUE_CARD =SERVER_URL + "/api-approve/v1/oa/approve/attendance/saveCardReissue";  //补卡保存
    public static final String SAVE_REISSUE_CARD_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/attendance/saveCardReissueDraft";  //补卡草稿箱保存
    public static final String SAVE_TRAVEL =SERVER_URL + "/api-approve/v1/oa/approve/attendance/saveEvection";  //出差保存
    public static final String SAVE_TRAVEL_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/attendance/saveEvectionDraft";  //出差草稿箱保存
    /**
     * The two paths here do not share a stem: saveReisement for saving and saveReimbursementDraft
     * for drafts. The draft cannot be derived from the save constant.
     */
    public static final String SAVE_REIMBURSE =SERVER_URL + "/api-approve/v1/oa/approve/finance/saveReisement";  //报销保存
    public static final String SAVE_REIMBURSE_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/finance/saveReimbursementDraft";  //报销草稿箱保存
    public static final String SAVE_COMMON =SERVER_URL + "/api-approve/v1/oa/approve/other/saveCommon";  //通用保存
    public static final String SAVE_COMMON_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/other/saveCommonDraft";  //通用草稿箱保存
    public static final String SAVE_PURCHASE =SERVER_URL + "/api-approve/v1/oa/approve/finance/saveProcurement";  //采购保存
    public static final String SAVE_PURCHASE_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/finance/saveProcurementDraft";  //采购草稿箱保存
    /**
     * Personnel forms (recruitment, conversion to permanent, resignation) use approve/personnel/.
     * Each draft route is its save segment followed by Draft.
     */
    public static final String SAVE_RECRUITMENT =SERVER_URL + "/api-approve/v1/oa/approve/personnel/saveRecruitment";  //招聘保存
    public static final String SAVE_RECRUITMENT_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/personnel/saveRecruitmentDraft";  //招聘草稿箱保存
    public static final String SAVE_TURN_POSITIVE =SERVER_URL + "/api-approve/v1/oa/approve/personnel/savePositive";  //转正保存
    public static final String SAVE_TURN_POSITIVE_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/personnel/savePositiveDraft";  //转正草稿箱保存
    public static final String SAVE_DISMISSION =SERVER_URL + "/api-approve/v1/oa/approve/personnel/saveDimission";  //离职保存
    public static final String SAVE_DISMISSION_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/personnel/saveDimissionDraft";  //离职草稿箱保存
    public static final String SAVE_PAY =SERVER_URL + "/api-approve/v1/oa/approve/finance/savePayment";  //收付款申请保存
    public static final String SAVE_PAY_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/finance/savePaymentDraft";  //收付款申请草稿箱保存
    /**
     * Seal and petty-cash forms use approve/administrative/ with saveSeal and saveSpare segments,
     * each with a matching Draft route.
     */
    public static final String SAVE_PRINT_APPLY =SERVER_URL + "/api-approve/v1/oa/approve/administrative/saveSeal";  //用印申请保存
    public static final String SAVE_PRINT_APPLY_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/administrative/saveSealDraft";  //用印申请草稿保存
    public static final String SAVE_PETTY_FUND =SERVER_URL + "/api-approve/v1/oa/approve/administrative/saveSpare";  //备用金申请保存
    public static final String SAVE_PETTY_FUND_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/administrative/saveSpareDraft";  //备用金申请草稿保存
    public static final String SAVE_FILE =SERVER_URL + "/api-approve/v1/oa/approve/file/saveFile";  //文件申请保存
    public static final String SAVE_FILE_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/file/saveFileDraft";  //文件申请草稿保存
    /**
     * Project, work-arrangement and cooperation forms, like SAVE_COMMON above, sit under
     * approve/other/. Each pairs saveX with saveXDraft.
     */
    public static final String SAVE_PROJECT_APPLY_COOPERATION =SERVER_URL + "/api-approve/v1/oa/approve/other/saveProject";  //项目申请保存
    public static final String SAVE_PROJECT_APPLY_COOPERATION_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/other/saveProjectDraft";  //项目申请草稿箱保存
    public static final String SAVE_WORK_APPLY_COOPERATION =SERVER_URL + "/api-approve/v1/oa/approve/other/saveWork";  //工作安排保存
    public static final String SAVE_WORK_APPLY_COOPERATION_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/other/saveWorkDraft";  //工作安排草稿保存
    public static final String SAVE_DEPARTMENT_COOPERATION =SERVER_URL + "/api-approve/v1/oa/approve/other/saveCooperation";  //协作协助保存
    public static final String SAVE_DEPARTMENT_COOPERATION_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/other/saveCooperationDraft";  //协作协助草稿保存
    /**
     * Goods routes drop the Approve part in their drafts: saveApproveGoodsRecipients pairs with
     * saveGoodsRecipientsDraft, and saveApproveGoodsReturn with saveGoodsReturnDraft.
     */
    public static final String SAVE_GOODS_RECIPIENTS =SERVER_URL + "/api-approve/v1/oa/approve/goods/saveApproveGoodsRecipients";  //物品领用保存
    public static final String SAVE_GOODS_RECIPIENTS_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/goods/saveGoodsRecipientsDraft";  //物品领用草稿保存
    public static final String SAVE_GOODS_RETURN =SERVER_URL + "/api-approve/v1/oa/approve/goods/saveApproveGoodsReturn";  //物品归还保存
    public static final String SAVE_GOODS_RETURN_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/goods/saveGoodsReturnDraft";  //物品归还草稿保存
    /**
     * Follows the same pattern as the goods pair: saveApproveSalary saves and saveSalaryDraft
     * stores the draft, both under approve/salary/.
     */
    public static final String SAVE_SALARY =SERVER_URL + "/api-approve/v1/oa/approve/salary/saveApproveSalary";  //调薪保存
    public static final String SAVE_SALARY_DRAFT =SERVER_URL + "/api-approve/v1/oa/approve/salary/saveSalaryDraft";  //调薪草稿保存



    /**
     *获取员工工资条信息
     */
    public static final String  getSalaryDetail = SERVER_URL +  "/api-bi/api/v1/biCrm/getSalaryDetail";
    /**
     *获取客户回款情况
     */
    public static final String  getPaymentDetail = SERVER_URL +  "/api-bi/api/v1/biCrm/getPaymentDetail";
    /**
     *获取客户退款情况
     */
    public static final String  getReturnDetail = SERVER_URL +  "/api-bi/api/v1/biCrm/getRefundMoneyDetail";

    /**
     *客户采购内容
     */
    public static final String  getPurchaseDetail = SERVER_URL +  "/api-bi/api/v1/biCrm/getPurchaseDetail";
    /**
     *商机明细
     */
    public static final String  getExpenseMoneyDetail = SERVER_URL +  "/api-bi/api/v1/biCrm/getExpenseMoneyDetail";
    /**
     *排行榜-商机费用详情
     */
    public static final String  getExpenseRankingMoneyDetail = SERVER_URL +  "/api-bi/api/v1/biCrm/getExpenseRankingMoneyDetail";





    /**
     *获取客户费用、报价单
     */
    public static final String  getCustomerCostData = SERVER_URL +  "/api-bi/api/v1/biCrm/getCustomerCostData";
    /**
     *获取单条报价单信息
     */
    public static final String  getCostExpenseMoneyDetail = SERVER_URL +  "/api-bi/api/v1/biCrm/getCostExpenseMoneyDetail";

}
