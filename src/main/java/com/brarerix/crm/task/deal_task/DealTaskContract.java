/*
 * Pairs a single dispose-task call, whose flag picks plain or follow handling, with the view's
 * success callback.
 */
package com.brarerix.crm.task.deal_task;

import com.brarerix.crm.model.result.task.DealTaskDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DealTaskContract {

    interface Presenter extends BasePresenter<View> {

        void dealTask(boolean isPlain, DealTaskDTO dealTaskDTO);

    }

    interface View extends BaseView {

        void dealSuccess();

    }

}
