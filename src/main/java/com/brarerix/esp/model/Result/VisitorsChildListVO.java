package com.brarerix.esp.model.Result;

import lombok.Getter;

@Getter
public class VisitorsChildListVO {

    /**
     * isRead : 0 否 1是
     * atUserRelationType : 0 临时查看 1 两边都不是好友  2 其中一方是好友  3两边都是好友
     * buttonState : 可以选null 或者restoreFriend恢复好友 addFriend 加好友
     */

    private String id;
    private String friendId;
    private String userId;
    private String userName;
    private String userHeadUrl;
    private String jobTitle;
    private String teamName;
    private int isRead;
    private int atUserRelationType;
    /**
     * A null buttonState means no button. The int flags default to 0 when absent, which reads as
     * unread.
     */
    private String buttonState;
    private String createTime;
    private String createBy;
}
