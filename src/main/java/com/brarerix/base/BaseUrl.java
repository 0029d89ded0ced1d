package com.brarerix.base;

/**
 * 描述:  只针对不属于公用服务的接口地址存储类
 */

public class BaseUrl {
    //上传文件
    public static final String UPLOAD_FILE="https://service.example/api-sso/api/upload/batch";
    //查询H5服务地址
    public static final String GET_H5_SERVER_URL="https://service.example/api-sso/api/sso/sysVersion/getH5Server";
    //查询融云服务地址
    public static final String RONG_NAVI_URL="https://service.example/api-sso/api/sso/sysVersion/getRongYunServer";


    //设置或取消免打扰
    public static final String MESSAGE_NO_DISTURB="https://service.example/api-im/v1/im/user/editConversationMute";
    //置顶或取消置顶
    public static final String MESSAGE_TOP_OR_CANCEL="https://service.example/api-im/v1/im/user/editConversationStick";

    //论坛帖子删除或关闭
    public static final String FORUM_POST_DEL_OR_CLOSE="https://service.example/api-culture/v1/oa/forumPost/deleteOrCloseForumPost";
    //论坛帖子更新置顶时间
    public static final String FORUM_POST_TOP="https://service.example/api-culture/v1/oa/forumPost/updateTopTime";

    //专题删除或关闭
    public static final String SPECIAL_TOPIC_DEL_OR_CLOSE="https://service.example/api-culture/v1/oa/topicPost/deleteOrCloseTopicPost";

    //查询区域树
    public static String QUERY_WF_CITY_TREE="https://service.example/api-sso/api/area/weifang/querySearchTree";
    //查询工作组
    public static String QUERY_WF_GOV_TEAM_LIST="https://service.example/api-sso/api/team/queryGovernmentTeam";

    //查询组织状态的接口
    public static final String QUERY_FIRM_STATE="https://service.example/api-firm/v1/base/select";
    //查询工作管理权限的接口
    public static final String QUERY_TEAM_MANAGE_LIMIT="https://service.example/api-sso/api/module/queryModule";
    //查询模块树
    public static final String QUERY_APP_MODEL="https://service.example/api-sso/api/module/queryWebModuleTree";

}
