/*
 * Pairs the view and presenter roles for the opportunity list: requestList starts a load and the
 * view gets the outcome through onSuccess or onFailure.
 */
package com.brarerix.crm.contacts.bussiness;

import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class BussinessConstract {

    interface View extends BaseView {
        /**
         * isFresh comes back unchanged from requestList, so the view knows whether to replace or
         * append rows.
         */
        void onSuccess(boolean isFresh, ChanceListResult chanceListResult);

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isFresh, boolean isProgress, ChanceListRequest request);
    }
}
