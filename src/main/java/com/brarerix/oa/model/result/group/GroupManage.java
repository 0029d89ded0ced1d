/*
 * Groups a chat group's owner list and admin list with an admin count; the count is stored
 * separately and is not derived from the admin list's size.
 */
package com.brarerix.oa.model.result.group;

import java.util.ArrayList;

public class GroupManage {
    private int adminNum;//群管理员数量
    private ArrayList<GroupMemberInfo> master;//群主
    private ArrayList<GroupMemberInfo> admin;//群管理员人员列表

    public int getAdminNum() {
        return adminNum;
    }

    public void setAdminNum(int adminNum) {
        this.adminNum = adminNum;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up here.
     */
    public ArrayList<GroupMemberInfo> getMaster() {
        return master;
    }

    public void setMaster(ArrayList<GroupMemberInfo> master) {
        this.master = master;
    }

    public ArrayList<GroupMemberInfo> getAdmin() {
        return admin;
    }

    public void setAdmin(ArrayList<GroupMemberInfo> admin) {
        this.admin = admin;
    }
}
