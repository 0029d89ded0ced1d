/*
 * Carries one tab's forum filter between the forum home screen and the filter screen as a
 * Serializable intent extra. The home screen keeps the last result per tab and sends it back when
 * the filter screen opens again.
 */
package com.brarerix.oa.forum.filter;

import com.brarerix.base.model.TypeModel;

import java.io.Serializable;
import java.util.List;

/**
 * 论坛筛选条件：状态（显示/关闭，带选中状态）和日期范围（yyyy-MM-dd，可为空）
 */
public class ForumFilterBean implements Serializable {
    /**
     * Each entry carries its own selected state, so this list holds both the options and the
     * current choice.
     */
    private List<TypeModel> stateList;
    private String startDate;
    private String endDate;

    public List<TypeModel> getStateList() {
        return stateList;
    }

    public void setStateList(List<TypeModel> stateList) {
        this.stateList = stateList;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
