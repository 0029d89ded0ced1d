/*
 * Pairs the group-notice screen with its presenter: the presenter publishes a notice using the
 * given message content, and the view is called back with the notice text and sent message.
 */
package com.brarerix.oa.chat.activity.groupnotice;

import com.brarerix.base.model.CustomContent;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import io.rong.imlib.model.Message;

public class GroupNoticeContract {

    interface View extends BaseView {
        void submitSuccess(String notice, Message message);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 提交公告
         */
        void submit(String groupId, String notice, String releaseNoticeName, String releaseNoticeLogoPath, CustomContent customContent);
    }
}
