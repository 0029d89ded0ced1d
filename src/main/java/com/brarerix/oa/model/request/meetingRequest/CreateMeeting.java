/*
 * Create or edit meeting request. meetingId is a boxed Long and can be left null, and participants
 * are given as organization keyIndex strings rather than user ids.
 */
package com.brarerix.oa.model.request.meetingRequest;

import com.brarerix.base.model.FileModel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 创建/编辑会议
 */
@Getter
@Setter
public class CreateMeeting {
    /**
     * 编辑时为会议id
     */
    private Long meetingId;
    private String meetingName;
    /**
     * 召集人
     */
    private Long convenerUserId;
    /**
     * 会议地点
     */
    private String meetingSite;
    /**
     * 时间戳
     */
    private long startTime;
    /**
     * Like startTime, this is a primitive long, so an unset value reads as 0, not null.
     */
    private long endTime;
    /**
     * 议题
     */
    private List<String> meetingIssue;
    private String remarks;
    /**
     * 是否需要回执
     */
    private int isReceipt;
    /**
     * 参会提醒
     */
    private int meetingRemind;
    /**
     * 部门id
     */
    private Long organizationId;
    /**
     * 参会人（组织架构 keyIndex）
     */
    private List<String> participateUserKeyIndexs;
    /**
     * Images and attachments both use FileModel for their lists.
     */
    private List<FileModel> imagesInfo;
    private List<FileModel> attachmentInfo;
}
