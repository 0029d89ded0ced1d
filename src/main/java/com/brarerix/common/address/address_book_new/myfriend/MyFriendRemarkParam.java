/*
 * Bundles the values for a friend-remark request. The constructor fixes all of them, and only the
 * remark can be read back.
 */
package com.brarerix.common.address.address_book_new.myfriend;

/**
 * 给好友设置备注的参数。
 */
public class MyFriendRemarkParam {
    private Long createBy;
    private Long toUserId;
    private Long id; // 好友记录 id
    private String friendRemark;
    private Long friendsRequestId;

    /**
     * Every argument except the remark is a boxed Long and may be passed as null.
     */
    public MyFriendRemarkParam(Long createBy, Long toUserId, Long id, String friendRemark, Long friendsRequestId) {
        this.createBy = createBy;
        this.toUserId = toUserId;
        this.id = id;
        this.friendRemark = friendRemark;
        this.friendsRequestId = friendsRequestId;
    }

    public String getFriendRemark() {
        return friendRemark;
    }
}
