/*
 * A recursive node: each instance can hold children of its own type in list, and carries fields
 * for both a group and a position plus a head count. The selection flag is the only writable
 * field.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;
import java.util.List;

/**
 * 查询树组结构的实体结果类
 */

public class GetWorkPositionGroupTree implements Serializable{

    private Long workPositionGroupId;
    private String workPositionGroupName;
    private Integer peopleNumber;
    private Long workPositionId;
    private String workPositionName;
    /**
     * Starts false, so a freshly built tree has no node selected until setSelect is called.
     */
    private boolean isSelect = false;
    /**
     * Never initialised here, so a leaf may return null rather than an empty list; recursive walks
     * should check for that.
     */
    private List<GetWorkPositionGroupTree> list;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Long getWorkPositionGroupId() {
        return workPositionGroupId;
    }

    public String getWorkPositionGroupName() {
        return workPositionGroupName;
    }

    public List<GetWorkPositionGroupTree> getList() {
        return list;
    }

    public Integer getPeopleNumber() {
        return peopleNumber;
    }

    public Long getWorkPositionId() {
        return workPositionId;
    }

    public String getWorkPositionName() {
        return workPositionName;
    }
}
