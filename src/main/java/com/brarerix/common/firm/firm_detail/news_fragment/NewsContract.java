/*
 * Pairs the news view with its presenter. requestNewsList takes a FirmInfoListModel query, and the
 * answer comes back through the view's requestNewsListSuccess as a FirmNewsBean.
 */
package com.brarerix.common.firm.firm_detail.news_fragment;

import com.brarerix.common.firm.firm_newsmanage.FirmInfoListModel;
import com.brarerix.common.firm.firm_newsmanage.FirmNewsBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class NewsContract {

    interface View extends BaseView {

        void requestNewsListSuccess(FirmNewsBean newsResult);
    }

    interface Presenter extends BasePresenter<View> {

        void requestNewsList(FirmInfoListModel model);
    }
}
