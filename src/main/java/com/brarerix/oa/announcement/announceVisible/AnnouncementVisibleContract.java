/*
 * Empty view and presenter interfaces that tie the visible-member screen to the shared MVP base
 * types.
 */
package com.brarerix.oa.announcement.announceVisible;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * @desc 查看可见人
 */
public class AnnouncementVisibleContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<AnnouncementVisibleContract.View> {

    }
}
