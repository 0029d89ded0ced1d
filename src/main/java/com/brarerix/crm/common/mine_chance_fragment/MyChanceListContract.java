/*
 * Defines the MVP pair for the paged opportunity list: the fragment implements View, and the
 * presenter implements Presenter and reports results back through View.
 */
package com.brarerix.crm.common.mine_chance_fragment;

import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 列表
 */

public class MyChanceListContract {


    interface View extends BaseView {

        /**
         * isRefresh is true when the result belongs to page 1, which tells the view to replace its
         * rows rather than append.
         */
        void requestListSuccess(boolean isRefresh, ChanceListResult result);

    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean showProgress, ChanceListRequest request);

    }

}
