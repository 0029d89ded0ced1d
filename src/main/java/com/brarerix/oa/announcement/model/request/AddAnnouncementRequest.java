package com.brarerix.oa.announcement.model.request;

import com.brarerix.base.model.AttachmentFileModel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 新建公告的请求体
 */
@Getter
@Setter
public class AddAnnouncementRequest {
    /**
     * 公告标题
     */
    private String noticeTitle;
    /**
     * 公告分类id
     */
    private long noticeClassifyId;
    /**
     * 公告内容
     */
    private String noticeContent;
    /**
     * 来源 1:app
     */
    private int sourceType;
    /**
     * 可见人员id
     */
    private List<String> visibleUserIdList;
    /**
     * 附件
     */
    private List<AttachmentFileModel> attachmentList;
}
