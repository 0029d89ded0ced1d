/*
 * A response model with Lombok-generated accessors only. No field is computed here, so counts such
 * as favorCount and commentNumber are whatever was received and are not derived from the two
 * lists.
 */
package com.brarerix.esp.circle.momentdetail;

import com.brarerix.base.model.ImageResultModel;

import java.util.List;

import lombok.Data;

/**
 * 一条动态的详情：发布人、内容（circleType 2 为分享链接：title、photo、link、strategyName）、图片或视频、
 * 可见范围 isOpen、与发布人的关系 relationType、评论和点赞。
 */
@Data
public class MomentDetailBean {
    /**
     * Boxed Long ids may be null when absent, while the int fields default to 0.
     */
    private Long id;
    private Long createBy;
    private Long teamId;
    private String userName;
    private String userHeadUrl;
    private String employeeJob;
    private String teamName;
    private String circleContent;
    private int circleType;
    private String title;
    private String photo;
    private String link;
    private String strategyName;
    private List<ImageResultModel> fileInfos;
    private int isOpen;
    private int relationType;
    private String shortDateTime;
    /**
     * 0 未点赞，1 已点赞
     */
    private int favorType;
    private int favorCount;
    private int commentNumber;
    private List<TblcircleCommentVo> tblCircleCommentVO;
    private List<TblCircleFavorUserVOS> tblCircleFavorUserVOS;
}
