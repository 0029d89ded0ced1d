/*
 * Pairs the filter screen with its presenter: the presenter's getClassify loads classifications
 * and hands them back through the view's onSuccess.
 */
package com.brarerix.oa.announcement.announcementfiltrate;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.AnnouncementClassifyResult;

import java.util.List;

public class AnnouncementFiltrateContract {
    interface View extends BaseView {
        void onSuccess(List<AnnouncementClassifyResult> dataBeans);
    }

    interface Presenter extends BasePresenter<View> {
        void getClassify();
    }
}
