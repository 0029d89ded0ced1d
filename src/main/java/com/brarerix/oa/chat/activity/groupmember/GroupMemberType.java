/*
 * Distinct integer constants, zero to four, naming modes for group-member actions.
 */
package com.brarerix.oa.chat.activity.groupmember;

public interface GroupMemberType {
    int GROUP_MEMBER = 0;

    int DEL_GROUP_MEMBER = 1;

    int SET_GROUP_MANAGE = 2;

    int SELECT_GROUP_OWNER = 3;

    int SELECT_REMIND_PERSON = 4;
}
