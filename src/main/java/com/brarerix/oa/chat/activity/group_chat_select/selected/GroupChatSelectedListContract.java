/*
 * Empty view and presenter interfaces that only bind the selected-list screen to its presenter
 * type.
 */
package com.brarerix.oa.chat.activity.group_chat_select.selected;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 已选择列表
 */
public class GroupChatSelectedListContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
