/*
 * Pairs the two MVP roles for the clue detail screen: the presenter fetches a clue by id, and the
 * view receives the resulting bean.
 */
package com.brarerix.crm.thread.data_detail;

import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DataDetailContract {


    interface Presenter extends BasePresenter<DataDetailContract.View> {
        void queryClueDetail(String clueId);
    }


    interface View extends BaseView {
        void setThreadDetail(ClueListBean bean);
    }
}
