package com.brarerix.common.user_info.dynamic.bean;

import com.brarerix.base.model.ImageResultModel;
import java.util.List;

/**
 * 一条圈子动态。
 */
public class TblCircleVOS {
    private long id;
    private long createBy;
    private String userName;
    private String userHeadUrl;
    private String employeeJob;
    private String teamName;
    private int circleType;
    private String circleContent;
    private String title;
    private String photo;
    private String link;
    private List<ImageResultModel> fileInfos;
    private String regionName;
    private String shortDateTime;
    private int commentNumber;
    private int favorType; // 本人是否已点赞
    private int favorCount;
    private int isOpen;

    public long getId() {
        return id;
    }

    public long getCreateBy() {
        return createBy;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getCircleType() {
        return circleType;
    }

    public String getCircleContent() {
        return circleContent;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLink() {
        return link;
    }

    public List<ImageResultModel> getFileInfos() {
        return fileInfos;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getShortDateTime() {
        return shortDateTime;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public int getFavorType() {
        return favorType;
    }

    public void setFavorType(int favorType) {
        this.favorType = favorType;
    }

    public int getFavorCount() {
        return favorCount;
    }

    public void setFavorCount(int favorCount) {
        this.favorCount = favorCount;
    }

    public int getIsOpen() {
        return isOpen;
    }
}
