/*
 * Pairs a view that receives one clue's details with a presenter that loads them by clue id.
 */
package com.brarerix.crm.thread_pool.thread_pool_detail.data_detail;

import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DataDetailContract {

    interface View extends BaseView {

        void setThreadDetail(ClueListBean bean);
    }

    interface Presenter extends BasePresenter<View> {

        void queryClueDetail(String clueId);
    }
}
