/*
 * One page of friend requests; SocialHomePresenter names it as the response type when accepting a
 * request.
 */
package com.brarerix.esp.message.social_request_list.adapter;

import java.util.List;

import lombok.Data;

/**
 * 好友申请列表的一页：list 为这一页的申请，pages 为总页数
 */
@Data
public class FriendRequestBean {
    private int pages;
    private List<FriendRequestContact> list;
}
