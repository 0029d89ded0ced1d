/*
 * Wraps search hits as GetWorkPositionGroupTree nodes, so each hit has the same shape as a tree
 * node, including its selection flag and any nested list.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;
import java.util.List;

/**
 * 模糊搜索抄送人 和接收人的实体类
 */

public class SearchWorkPositionResult implements Serializable{

    private List<GetWorkPositionGroupTree> workPositionVOS;

    public List<GetWorkPositionGroupTree> getWorkPositionVOS() {
        return workPositionVOS;
    }

    public void setWorkPositionVOS(List<GetWorkPositionGroupTree> workPositionVOS) {
        this.workPositionVOS = workPositionVOS;
    }

}
