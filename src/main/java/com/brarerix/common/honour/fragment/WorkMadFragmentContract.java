/*
 * Pairs the ranking presenter and view: requestList takes a WorkMadDTO query, and the rows come
 * back through requestListSuccess.
 */
package com.brarerix.common.honour.fragment;

import com.brarerix.common.data_home.work_mad.WorkMadBean;
import com.brarerix.common.model.request.data_crm.WorkMadDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class WorkMadFragmentContract {

    interface Presenter extends BasePresenter<View> {
        void requestList(WorkMadDTO dto);
    }

    interface View extends BaseView {
        void requestListSuccess(List<WorkMadBean> list);
    }

}
