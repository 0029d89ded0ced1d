/*
 * Declares the two presenter calls the create screen makes, insert and requestDetail, and the
 * matching view callbacks, insertSuccess and getDetailSuccess, that carry the results back to the
 * activity.
 */
package com.belmetec.esp.daily_dynamic.create;

import com.belmetec.esp.daily_dynamic.model.request.DailyDynamicCreateDTO;
import com.belmetec.esp.daily_dynamic.model.result.DailyDynamicDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DailyDynamicCreateContract {
    interface Presenter extends BasePresenter<View> {

        void insert(DailyDynamicCreateDTO dto);

        void requestDetail(String id);
    }
    interface View extends BaseView {
        void insertSuccess();

        void getDetailSuccess(DailyDynamicDetailVO result);
    }
}
