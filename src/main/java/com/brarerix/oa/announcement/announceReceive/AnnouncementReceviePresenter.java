package com.brarerix.oa.announcement.announceReceive;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * @desc 查看接收人
 */
public class AnnouncementReceviePresenter extends BasePresenterImpl<AnnouncementReceiveContract.View> implements AnnouncementReceiveContract.Presenter {
}
