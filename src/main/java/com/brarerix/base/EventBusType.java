package com.brarerix.base;

/**
 * Each constant names one kind of bus event and is equal only to itself. Constants that share a
 * description, such as MEETING_CHANGE_PRESENTER_AGREE and UPGRADE_ROLE_AGREE, or SELECT_PICTURE
 * and SELECT_REPORT_PICTURE, are still separate events, and a listener for one never matches the
 * other. Inserting or reordering constants changes ordinal() and the order of values(), but not
 * equality or switch cases on a constant.
 */
public enum EventBusType {

    //强制刷新首页
    ESP_NOTIFY_HOME_ACTIVITY_REFRESH,

    //主队切换
    ESP_TEAM_TYPE_CHANGED,

    /**
     * The success and progress constants are separate, so a listener must match each one it
     * handles.
     */
    ESP_DOWNLOAD_APK_SUCCESS,

    ESP_DOWNLOAD_APK_PROGRESS,
    //刷新消息工作台
    ESP_NOTIFY_MSG_NUM,

    EDIT_DATA_NUM_CENTER_SUCCESS,

    WORK_SCHEDULE_REFRESH,

    CRM_CUSTOMER_DETAIL_REFRESH_COOPERATION_TAB_NUM,

    APP_MESSAGE_REMIND_SET_NO_DISTURB_NOTIFY_CONVERSATION,

    COMMON_AI_DETAIL_CHANGE_CARD_DISMISS_CHART_POP_WINDOW,

    //登录成功通知刷新团队
    OTHER_PORT_CHECK_TEAM,

    CRM_CHANCE_DETAIL_CONTACT_REFRESH_PHONE_SMS,

    CRM_CUSTOMER_DETAIL_REFRESH_CONTACT_PHONE,

    MAILBOX_CANCEL_SELECT,

    /**
     * 工作台页面--最新start
     */
    //团队下平台刷新
    WORK_LATEST_INVALIDATE_TEAM_AND_PLATE,
    //刷新平台
    WORK_LATEST_VISIBLE_REFRESH_MODULE_LIST,
    //刷新登录人信息
    WORK_LATEST_REFRESH_USER_INFO,
    //刷新待办
    WORK_LATEST_LEFT_BOTTOM_WAIT_HANDLE,
    //切换平台
    WORK_LATEST_RIGHT_WAIT_HANDLE_LIST,
    //刷新其他团队的待办
    WORK_LATEST_OTHER_TEAM_WAIT_HANDLE_NUM,
    //刷新可视化数据
    WORK_LATEST_REFRESH_VISIBLE_DATA,
    //刷新所有数据
    WORK_LATEST_REFRESH_ALL_DATA,
    //跟新门户权限
    WORK_LATEST_PLATE_PERMISSION_MAP,
    //更新待审核和应办任务数量
    REFRESH_DATA_FRAGMENT,
    //更新团队提成数量
    PERFORMANCE_COMMISSION_NUM,
    /**
     * 工作台页面--最新end
     */

    //删除校验
    DEL_CHECK,
    //断网
    NO_NETWORK,

    //传递用户信息,如IM
    TRANSMIT_USER_INFO,

    RELEVANCE_TEAM_SEARCH_CANCEL_REFRESH_MEMBER,

    //团队-部门+人
    SINGLE_TEAM_DEPT_PERSON,
    //团队-一级部门
    SINGLE_TEAM_SINGLE_DEPT,
    //团队-多级部门
    SINGLE_TEAM_MANY_DEPT,
    //团队-人(虚拟部门)
    SINGLE_TEAM_SINGLE_PERSON,
    //团队-人（真实部门）
    SINGLE_TEAM_MANY_PERSON,

    //群聊已读通知
    CHAT_GROUP_MESSAGE_READ_RECEIPT,

    //单聊已读回调
    CHAT_MESSAGE_READ_RECEIPT,

    //撤回信息
    CHAT_MESSAGE_RECALL,

    //社交圈切换
    SOCIAL_CONNECTION,
    //传递消息
    WHITEBOARD_MSG,

    //关闭麦克风
    CANCEL_SPEAKER,
    //取消发言者角色
    CANCEL_SPEAKER_ROLE,
    //同意为发言者
    MEETING_SET_SPEAKER_AGREE,
    //同意成为主持人
    MEETING_CHANGE_PRESENTER_AGREE,
    //被踢出会议
    MEETING_MEMBER_KICK_OUT,
    //用户强制结束会议自己
    MEETING_ADMIN_FINISH_MEETING_SELF,
    //用户强制结束会议其他人
    MEETING_ADMIN_FINISH_MEETING,
    //旁听者被授予角色
    MEETING_MEMBER_ROLE_CHANGED,
    //参会者加入
    MEETING_PARTICIPANT_JOIN,
    //参会者离开
    MEETING_PARTICIPANT_LEAVE,
    //会议结束
    MEETING_CLOSE,
    //加入成功
    MEETING_USER_JOIN,
    //参会者被踢出或结束会议
    MEETING_KICK_OUT,
    //参会者角色变化
    MEETING_ROLE_CHANGE,
    //更换设备
    CHANGE_MEETING_DEVICE,
    //同意成为主持人
    UPGRADE_ROLE_AGREE,
    //设置静音
    IS_MUTE,

    CLOSE_MEETING_TASK,

    DEL_MEETING,

    //创建会议纪要
    CREATE_MEETING_SUMMARY,
    /**
     * The comment above covers CREATE_MEETING_SUMMARY only, and this delete event is its own
     * constant.
     */
    DEL_MEETING_SUMMARY,

    //创建任务
    CREATE_MEETING_TASK,
    //选择时间
    SELECT_TIME_SCOPE,
    //选择参会范围
    SELECT_CHECK_SCOPE,
    //编辑会议
    COMPILE_MEETING,

    //创建会议
    CREATE_MEETING,
    //解散群聊
    DISMISS_GROUP,
    //退群
    EXIT_GROUP,
    //取消管理员
    CANCEL_MANAGE,
    //认证群
    GROUP_ATTESTATION,
    //禁言
    SHUT_UP,
    //设置管理员
    SET_GROUP_MANAGE,
    //删除群成员
    DEL_GROUP_MEMBER,
    //群公告
    GROUP_NOTICE,
    //修改群名
    CHANGE_GROUP_NAME,
    //满额良币
    ALL_CAPACITY,
    //设置信息提醒
    MESSAGE_NOTICE,
    //退出不在团队重新选择团队
    QUIT_COMPANY,
    //刷新团队通讯录数量
    REFRESH_ADDRESS_BOOK_TITLE_TEAM_PEOPLE_COUNT,
    //刷新通讯录社团数量
    REFRESH_ADDRESS_BOOK_TITLE_TEAM_GROUP_COUNT,
    MORE_COMPANY,
    //添加团队
    NEW_COMPANY,
    //更新消息工作分发
    UPDATE_MSG_WORK,
    //改变团队
    CHANGE_TEAM,
    //开启抽屉布局
    OPEN_DRAWER_LAYOUT,
    //更新未读消息数量
    UPDATE_TEAM_MSG,
    //社交未读数量刷新
    UPDATE_MSG_UNREAD_TO_SOCIAL_CONNECTION,
    /**
     * Separate from UPDATE_MSG_UNREAD_TO_SOCIAL_CONNECTION above, so posting one of these does not
     * reach listeners of that one.
     */
    UPDATE_MSG_UNREAD,
    UPDATE_MSG_READ,
    //设置免打扰
    MSG_NO_DISTURB,
    //好有置顶
    MSG_TOP,
    //其他团队
    OTHER_COMPANY,
    //置顶已设置
    MESSAGE_TOP,
    //置顶未设置
    MESSAGE_NO_TOP,
    //添加订单跳转发送信息界面
    MESSAGE,

    //发送信息
    SEND_MESSAGE,
    COMMISSION,
    //清除聊天记录
    CLEAR_CHAT_RECORD,
    //选择发送位置
    SELECT_SEND_LOCATION,
    //选择发送图片
    SELECT_PICTURE,
    //选择发送图片
    SELECT_REPORT_PICTURE,
    //选择发送人员
    SELECT_PERSON,
    SELECT_ADDRESS,
    REFRESH_APPROVE_LIST,
    //审批单创建成功
    APPROVAL_CREATE,
    //查询所有待阅报告
    REFRESH_READ_REPORT_LIST,
    //查询所有待阅报告2
    REFRESH_READ_REPORT_LIST2,
    //查询所有待阅报告3
    FILTER__READ_REPORT_LIST,
    //已点赞
    LAUD_REPORT,
    //修改我的面貌
    EDIT_MY_INFORMATION,
    //报告已评论
    REPORT_COMMENT,

    //已阅报告修改
    READ_LIST_REPORT,
    //发送消息
    MESSAGE_SEND_CHAT,
    //强制补货
    REPLENISHMENT,
    NO_MESSAGE,
    CHAT_LIST,
    CONNECT_RONG_ERROR,
    ANEW_CONNECT,
    //刷新待审核，审核
    REFRESH_APPROVE_WAIT_DEAL,
    /**
     * Distinct from REFRESH_APPROVE_WAIT_DEAL above, so each has to be posted on its own.
     */
    REFRESH_WAIT_DEAL,
    //融云token为空
    RONG_TOKEN_EMPTY,
    NO_MSG_NUM,
    //选择所属行业
    SELECT_INDUSTRY,
    //刷新创建团队列表
    CREATE_TEAM,
    //刷新通讯录
    REFRESH_ADDRESS_BOOK,
    /**
     * Distinct from REFRESH_ADDRESS_BOOK above; a listener for one does not receive the other.
     */
    ADDRESS_BOOK_REFRESH_LIST,
    //通讯录筛选
    ORGANIZATION_SELECT_CAR,
    //子管理员权限
    ADDRESS_BOOK_SUB_ADMIN_PERMISSIONS,
    //子管理员范围管理
    ADDRESS_BOOK_SUB_ADMIN_SCOPE_MANAGEMENT,
    //名片
    BUSINESS_CARD,
    //刷新名片数量
    BUSINESS_CARD_REFRESH_NUM,
    //刷新拥有者
    BUSINESS_CARD_REFRESH_HOLDER,
    //crm刷新订单
    CRM_REFRESH_ORDER_LIST,
    //会员单据查看统计
    MEMBER_DOC_NUM,
    //刷新会员列表
    REFRESH_MEMBER_CENTER,
    //刷新会员详情
    REFRESH_CONSUMER_MANAGE_LIST,
    //刷新产品列表
    CRM_REFRESH_PRODUCT_LIST,
    //刷新商机联系人
    CRM_REFRESH_BUSINESS_LIST,
    //刷新商机动态列表
    CRM_REFRESH_CHANCE_DYNAMIC_LIST,
    //刷新商机详情信息
    CRM_REFRESH_CHANCE_INFORMATION,
    //刷新商务费用上次详情数据
    CRM_REFRESH_COST_LIST,
    CRM_REFRESH_CAMPAIGNS_LIST,
    //刷新发票信息
    CRM_REFRESH_INVOICE_LIST,
    //刷新线程池
    CRM_REFRESH_THREAD_POOL_LIST,

    //解散团队
    DISSOLUTION_TEAM,
    //spu编辑成功
    EDIT_MODULE_SUCCESS,

    //营销计划的刷新
    CM_REFRESH_PLAN_LIST,
    //营销计划详情保存成功刷新
    CM_REFRESH_PLAN_PROGRESS,

    REFRESH_MODULE_INFO,
    //任务的刷新
    REFRESH_TASK_INFO,
    /**
     * Distinct from REFRESH_TASK_INFO; the comment above applies only to that constant.
     */
    REFRESH_TASK_LIST,

    ACTIVITY_DESTROY_DISMISS_ALL_DIALOG,
    //刷新公告
    REFRESH_NOTICE,
    //刷新成员收藏
    REFRESH_FIRM_COLLECT,
    //删除动态
    FIRM_DELETE,
    CIRCLE_TYPE,
    //更新圈子评论数量，点赞
    CIRCLE_MSG,
    //更新圈子粉丝
    CIRCLE_FANS_MSG,
    //清除圈子消息
    CLEAR_CIRCLE_MSG,
    //清除圈子粉丝消息
    CLEAR_CIRCLE_FANS_MSG,
    //更新圈子消息数量
    GET_CIRCLE_MSG,
    //刷新企业数据
    REFRESH_FIRM_COMPANY,
    //是否展示社交消息
    IS_SHOW_SOCIAL_MSG,
    //是否展示圈子消息
    IS_SHOW_CIRCLE_MSG,
    //是否显示企聊消息
    IS_SHOW_FIRM_MSG,
    //清除企聊消息
    CLEAR_FIRM_MSG,
    //企聊消息数量
    FIRM_MSG_NUM,
    //圈子消息数量
    CIRCLE_MSG_NUM,
    //社交消息
    SOCIAL_MSG_NUM,
    //清除社交消息
    CLEAR_SOCIAL_MSG,
    //访客记录
    VISITORS_NUM,
    //清除访客记录
    CLEAR_VISITORS_NUM,
    //刷新工资首页
    SALARY_HOME_REFRESH,
    //花名册详情
    HRM_ROSTER_DETAIL,
    //考勤详情
    HRM_ATTENDANCE_DETAIL,
    //假期详情
    HRM_HOLIDAY_DETAIL,
    //成长记录
    HRM_GROWTH_RECORD,
    //单独刷新圈子
    REFRESH_CIRCLE,
    //删除商品
    ORDER_ORDER_PRODUCT_DELETE,
    //监督列表
    MONITOR_LIST,
    //专题消息数量
    SPECIAL_TOPIC_MSG_REFRESH,
    //论坛帖子数量
    FORUM_MSG_REFRESH,
    //论坛刷新板块
    FORUM_PLATE_REFRESH,
    //刷新问题事项列表
    PROBLEM_MATTER_LIST_REFRESH,
    //刷新访问记录
    VISIT_LIST_REFRESH;

}
