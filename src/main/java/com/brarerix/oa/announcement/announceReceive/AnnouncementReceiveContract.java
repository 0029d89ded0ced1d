/*
 * Empty view and presenter interfaces that tie the receiver-list screen to the shared MVP base
 * types.
 */
package com.brarerix.oa.announcement.announceReceive;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * @desc 查看接收人
 */
public class AnnouncementReceiveContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<AnnouncementReceiveContract.View> {

    }
}
