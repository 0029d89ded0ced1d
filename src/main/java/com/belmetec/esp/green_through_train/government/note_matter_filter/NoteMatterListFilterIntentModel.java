/*
 * Statuses accumulate in a list that starts empty, while the two time strings are plain fields
 * that stay null when unset; being Serializable lets the whole object travel as one Intent extra.
 */
package com.belmetec.esp.green_through_train.government.note_matter_filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直通车事项列表的筛选条件，在事项列表和筛选页面之间通过 Intent 传递。
 * 时间格式为 "yyyy-MM-dd HH:mm:ss"，为空表示不限。
 */
public class NoteMatterListFilterIntentModel implements Serializable {
    /**
     * Starts as an empty list and is never replaced; getStatusList returns this same list, so
     * changes made through it change the model.
     */
    private List<String> statusList = new ArrayList<>();
    private String startTime;
    private String endTime;

    public List<String> getStatusList() {
        return statusList;
    }

    /**
     * 追加一个选中的状态。
     */
    public void setStatusList(String status) {
        // Duplicates are kept, so adding the same status twice leaves two entries.
        statusList.add(status);
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
