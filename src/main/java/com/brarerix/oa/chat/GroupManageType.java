/*
 * Role codes for group members: owner 1, admin 2, ordinary member 3.
 */
package com.brarerix.oa.chat;

public interface GroupManageType {
    /**
     * 群主
     */
    int GROUP_OWNER = 1;

    /**
     * 管理员
     */
    int GROUP_MANAGE = 2;

    /**
     * 普通成员
     */
    int GROUP_COMMON = 3;
}
