/*
 * One notice row in a list: title, content summary, category, department, publisher, release time,
 * the current user's read flag and FileInfo attachments.
 */
package com.brarerix.oa.model.result;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 公告列表的一条
 */
@Getter
@Setter
public class NoticeList implements Serializable {
    /**
     * A primitive long, so a notice deserialized without an id reads as 0.
     */
    private long id;
    private String noticeTitle;
    /**
     * 内容摘要
     */
    private String noticeContentRemark;
    private String noticeClassifyName;
    private String departmentName;
    private String releaseUserName;
    private String releaseTime;
    /**
     * 当前用户是否已读
     */
    private boolean readStatus;
    private List<FileInfo> attachmentList;
}
