/*
 * Declares both sides of the record screen: the view asks the presenter for a page, and the
 * presenter answers with onSuccess or onFailure.
 */
package com.brarerix.crm.chance.chance_record;

import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ChanceRecordContract {
    interface Presenter extends BasePresenter<View> {
       /**
        * The first flag, named pageNum here and isRefresh in the presenter, is the activity's
        * pageNum == 1 and comes back unchanged in onSuccess.
        */
       void requestList(boolean pageNum, boolean showProgress, ChanceListRequest request);
    }

    interface View extends BaseView {
        void onSuccess(boolean isRefresh, ChanceListResult listResult);
        void onFailure();
    }
}
