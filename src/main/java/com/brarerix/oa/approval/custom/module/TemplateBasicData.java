/*
 * Holds the basic settings of a custom flow, shown when the flow is viewed or created: image name,
 * enabled flag, version, name, group id, the authority scope and administrator strings, the flow
 * id, a web flag, and lists of scope and admin users. The two user lists have getters only and
 * start empty, so code fills them by adding to the returned list. web has no setter either and
 * stays 0 unless reflection or deserialization fills it.
 */
package com.brarerix.oa.approval.custom.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 审批流查看自定义流程，创建流程 中的基础数据
 */
public class TemplateBasicData implements Serializable {
    private String flowImg;
    private boolean enable;
    private String version;
    private String flowName;
    private int approveGroupId;
    /**
     * authScope and administrator are plain strings kept beside the scopeList and adminList user
     * lists. Nothing here keeps the two forms in step, so code that changes one must update the
     * other.
     */
    private String authScope;
    private String administrator;
    private String id;
    private int web;
    private List<UserInfoBean> scopeList = new ArrayList<>();
    private List<UserInfoBean> adminList = new ArrayList<>();

    public String getFlowImg() {
        return flowImg;
    }

    public void setFlowImg(String flowImg) {
        this.flowImg = flowImg;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public String getFlowName() {
        return flowName;
    }

    public int getApproveGroupId() {
        return approveGroupId;
    }

    public void setApproveGroupId(int approveGroupId) {
        this.approveGroupId = approveGroupId;
    }

    public String getAuthScope() {
        return authScope;
    }

    public void setAuthScope(String authScope) {
        this.authScope = authScope;
    }

    public String getAdministrator() {
        return administrator;
    }

    public void setAdministrator(String administrator) {
        this.administrator = administrator;
    }

    public List<UserInfoBean> getScopeList() {
        return scopeList;
    }

    public List<UserInfoBean> getAdminList() {
        return adminList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getWeb() {
        return web;
    }
}
