package com.brarerix.oa.announcement.announceVisible;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * @desc 查看可见人
 */
public class AnnouncementVisiblePresenter extends BasePresenterImpl<AnnouncementVisibleContract.View> implements AnnouncementVisibleContract.Presenter {
}
