/*
 * Links the opportunity-record screen to its presenter: one list request call and callbacks for a
 * successful page or a failed load.
 */
package com.brarerix.crm.consumer_manage.chance_record;

import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ChanceRecordContract {
    interface View extends BaseView {
        /**
         * clearList tells the view whether to drop existing rows before adding the returned page.
         */
        void onSuccess(boolean clearList, ChanceListResult result);
        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void  requestList(boolean clearList,boolean refresh,ChanceListRequest request);
    }
}
