/*
 * Declares the paged attachment list contract. The presenter takes a page request plus refresh and
 * progress flags, and the view gets either the page, with the refresh flag echoed back, or a
 * failure.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_attachment;

import com.brarerix.crm.campaigns.model.FileListRequest;
import com.brarerix.crm.campaigns.model.FileListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CampaignsAttachmentContract {

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean showProgress, FileListRequest request);
    }

    interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, FileListResult result);
        void requestListFailure();
    }

}
