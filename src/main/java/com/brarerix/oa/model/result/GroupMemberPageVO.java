/*
 * One page of group members plus the total count and page count; without setters, the counts read
 * 0 and the list null until assigned.
 */
package com.brarerix.oa.model.result;

import com.brarerix.oa.model.result.group.GroupMemberInfo;

import java.util.List;

public class GroupMemberPageVO {
    private int total;

    private int pages;

    private List<GroupMemberInfo> list;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<GroupMemberInfo> getList() {
        return list;
    }
}
