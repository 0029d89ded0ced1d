/*
 * Declares the list screen's contract. The presenter deletes entries and fetches pages. The view
 * receives either a delete result with the row position, a page of news with its refresh flag, or
 * a failure with that flag.
 */
package com.brarerix.common.firm.firm_newsmanage;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FirmNewsManageConstract {
    interface Presenter extends BasePresenter<View> {
        void deleteNewsItem(long id, int position);

        void requestCompanyInformationList(FirmInforModel requestModel, boolean isRefresh, SmartRefreshLayout smartRefreshLayout);

        void requestCompanyInformationListNew(FirmInfoListModel requestModel, boolean isRefresh, SmartRefreshLayout smartRefreshLayout);
    }

    interface View extends BaseView {
        void deleteNewsItemResult(boolean result, int position);

        void requestCompanyInformationList(FirmNewsBean firmNewsBean, boolean isRefresh);

        void requestComanyInformationListFail(boolean isRefresh);
    }
}
