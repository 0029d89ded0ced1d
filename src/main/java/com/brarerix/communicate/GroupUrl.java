/*
 * Holds the server endpoint address for querying group members to add.
 */
package com.brarerix.communicate;

public class GroupUrl {

    /**
     * 查询添加群聊成员
     */
    public static final String QUERY_GROUP_MEMBER_INFO = "https://api.example/api-im/v1/im/user/queryMemberInfo";
}
