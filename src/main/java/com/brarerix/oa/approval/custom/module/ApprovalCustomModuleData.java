/*
 * Describes one group in the approval flow list: its id and name, plus the flows it contains as
 * ModuleData entries, each with an id, an image name, a flow name, an enable flag and an admin
 * flag. Only getters exist, so values come from reflection-based mapping or deserialization, and
 * moduleList is an empty list rather than null by default.
 */
package com.brarerix.oa.approval.custom.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 审批流列表数据
 */
public class ApprovalCustomModuleData implements Serializable{
    private int groupId;
    private String groupName;
    private List<ModuleData> moduleList = new ArrayList<>();

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<ModuleData> getModuleList() {
        return moduleList;
    }

    public static class ModuleData implements Serializable{
        private String moduleId;
        private String flowImg;//流程的图片链接名称
        private String flowName;
        private boolean enable;//流程是否显示
        private int isAdmin;//是否管理员

        public String getModuleId() {
            return moduleId;
        }

        public String getFlowImg() {
            return flowImg;
        }

        public String getFlowName() {
            return flowName;
        }

        public boolean isEnable() {
            return enable;
        }


        public int getIsAdmin() {
            return isAdmin;
        }

    }
}
