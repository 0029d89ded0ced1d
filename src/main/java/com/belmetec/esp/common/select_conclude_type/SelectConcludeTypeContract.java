/*
 * Pairs the completion-type screen with its presenter: the presenter takes a dictionary type
 * string and the view gets a list back. There is no failure callback.
 */
package com.belmetec.esp.common.select_conclude_type;

import com.belmetec.esp.blow_whistle.model.ConcludeTypeListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectConcludeTypeContract {

    interface View extends BaseView {

        void requestListSuccess(List<ConcludeTypeListBean> data);

    }

    interface Presenter extends BasePresenter<View> {

        void requestList(String string);

    }

}
