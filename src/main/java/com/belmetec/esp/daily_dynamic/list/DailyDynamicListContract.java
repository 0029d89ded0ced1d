/*
 * Pairs the list screen's two result callbacks with the single paging call its presenter offers.
 */
package com.belmetec.esp.daily_dynamic.list;

import com.belmetec.esp.daily_dynamic.model.request.DailyDynamicListDTO;
import com.belmetec.esp.daily_dynamic.model.result.DailyDynamicListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 工作动态列表
 */
public class DailyDynamicListContract {

    interface View extends BaseView {

        void onSuccess(boolean isRefresh, DailyDynamicListVO data);

        void onFailure();
    }

    interface Presenter extends BasePresenter<DailyDynamicListContract.View> {

        /**
         * isRefresh is passed back unchanged to View.onSuccess, and showProgress only decides
         * whether a progress dialog appears.
         */
        void requestList(boolean isRefresh, boolean showProgress, DailyDynamicListDTO listDTO);
    }
}
