/*
 * Pairs the announcement-detail view, which receives a loaded detail model, with a presenter that
 * fetches that detail by id.
 */
package com.brarerix.oa.announcement.announcementDetail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.announcement.model.result.AnnounceDetailModel;

public class AnnounceDetailContract {
    interface View extends BaseView {
        void setDetail(AnnounceDetailModel detail);
    }

    interface Presenter extends BasePresenter<View> {
        void getDetail(Long id);
    }
}
