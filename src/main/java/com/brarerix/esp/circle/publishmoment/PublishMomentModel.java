/*
 * The request body for a new post. Lombok adds accessors and an empty constructor, while the
 * three-argument constructor fills only the content, the visibility and the attachments.
 */
package com.brarerix.esp.circle.publishmoment;

import com.brarerix.base.model.AttachmentFileModel;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 发布一条动态：circleContent 为内容，isOpen 为可见范围，attachmentList 为图片或视频；分享类动态另带 title、photo、link、circleType、strategyName
 */
@Data
@NoArgsConstructor
public class PublishMomentModel {
    private String circleContent;
    private int isOpen;
    private List<AttachmentFileModel> attachmentList;
    /**
     * The location fields are set through the generated setters and stay null when left unset.
     */
    private String latX;
    private String latY;
    private String regionName;
    private String title;
    private String photo;
    private String link;
    /**
     * circleType stays 0 unless it is set.
     */
    private int circleType;
    private String strategyName;

    public PublishMomentModel(String circleContent, int isOpen, List<AttachmentFileModel> attachmentList) {
        this.circleContent = circleContent;
        this.isOpen = isOpen;
        this.attachmentList = attachmentList;
    }
}
