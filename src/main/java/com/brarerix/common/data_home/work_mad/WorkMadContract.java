/*
 * Pairs the screen and the presenter: the presenter's requestList takes the query DTO and answers
 * through the view's requestListSuccess with the fetched rows.
 */
package com.brarerix.common.data_home.work_mad;

import com.brarerix.common.model.request.data_crm.WorkMadDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * Function : 工作狂人 契约类
 */
public class WorkMadContract {


    interface View extends BaseView {

        void requestListSuccess(List<WorkMadBean> workMadBeans);

    }

    interface Presenter extends BasePresenter<View> {

        void requestList(WorkMadDTO dto);

    }
}
