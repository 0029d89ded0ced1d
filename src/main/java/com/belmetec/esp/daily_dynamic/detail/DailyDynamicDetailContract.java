/*
 * Declares the view and presenter pair for the detail screen: the presenter loads a record by id,
 * and the view receives the parsed detail.
 */
package com.belmetec.esp.daily_dynamic.detail;

import com.belmetec.esp.daily_dynamic.model.result.DailyDynamicDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DailyDynamicDetailContract {
    interface Presenter extends BasePresenter<View> {
        void requestDetail(String id);
    }

    interface View extends BaseView {
        void getDetailSuccess(DailyDynamicDetailVO result);
    }
}
