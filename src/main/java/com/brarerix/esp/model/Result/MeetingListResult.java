package com.brarerix.esp.model.Result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MeetingListResult implements Serializable, MultiItemEntity {
    private String msgId;
    private Long meetingId;
    private String msgTitle;
    private Long joinUser;
    private Long teamId;
    /**
     * msgButton has no getter of its own; it is read only through getItemType, which hands it to
     * the adapter as the view type.
     */
    @Getter(AccessLevel.NONE)
    private int msgButton;

    /**
     * Lombok emits no setter, so nothing outside this class can change meetingType.
     */
    @Setter(AccessLevel.NONE)
    private int meetingType;     //会议类型 1 会议，2 会议流程
    private int isCheck;          //是否已签到  isCheck 1已签到，0未签到
    private String createTime;    //创建时间
    private int receiptStatus;   //是否已回执 receiptStatus 1已回执, 0未回执，-1签到未设置回执
    private String receiptContent; //回执 留言

    // the list item view type follows the message button type
    @Override
    public int getItemType() {
        return msgButton;
    }
}
