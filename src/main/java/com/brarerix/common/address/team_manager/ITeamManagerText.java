/*
 * Chinese display labels for team-management entries, such as team certification, join and link
 * requests, organization structure, member invites and changing the main manager.
 */
package com.brarerix.common.address.team_manager;

public interface ITeamManagerText {

    String TEAM_AUTH="团队认证";

    //关联团队设置
    String CONNECT_TEAM_SETTING="关联团队设置";

    //关联团队申请
    String CONNECT_TEAM_APPLY="关联团队申请";

   String JOIN_TEAM_APPLY="加入团队申请";
   String TEAM_FRAMWORK_MANAGE="组织架构管理";
   String SPECIAL_CUSTOMER_SERVICE="专属客服";
   String MORE_SETTING="企业信息维护";
   String ADD_MEMBER="添加成员";
   String CHANGE_MAIN_MANAGER="更换主管理员";
   String INVITE_TEAM_MEMBER="邀请团队成员";


}
