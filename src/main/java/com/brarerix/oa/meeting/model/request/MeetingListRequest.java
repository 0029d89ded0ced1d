/*
 * Query parameters for one page of meetings: the user and company, the tab type, the page number
 * and size, and optional search text for the meeting name or place.
 */
package com.brarerix.oa.meeting.model.request;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议列表查询参数
 */
@Getter
@Setter
public class MeetingListRequest implements Serializable {
    private String userId;
    private String companyId;
    /**
     * 列表类型（页签）
     */
    private int type;
    private int pageNum;
    private int pageSize;
    /**
     * 按会议名称或地点搜索
     */
    private String mettingNameAndPlace;
}
