package com.brarerix.oa.chat.activity.group_chat_select.selected;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * 已选择列表
 */
public class GroupChatSelectedListPresenter extends BasePresenterImpl<GroupChatSelectedListContract.View> implements GroupChatSelectedListContract.Presenter{
}
