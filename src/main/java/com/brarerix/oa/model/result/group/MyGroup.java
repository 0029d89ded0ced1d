/*
 * A group saved to the user's contacts: id, name, avatar URL, member count and build type. It has
 * getters only, so values come from deserialization.
 */
package com.brarerix.oa.model.result.group;

import java.io.Serializable;

/**
 * 我的群组（已保存到通讯录的群）
 */
public class MyGroup implements Serializable {
    private String id;
    private String groupName;
    private String groupUrl;
    private int groupNumber;
    /**
     * 1 部门群、2 企业群
     */
    private Integer buildType;

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupUrl() {
        return groupUrl;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public Integer getBuildType() {
        return buildType;
    }
}
