/*
 * Pairs the view and presenter for adding or editing a performance indicator. The presenter loads
 * quantization fields and indicator classifications and sends the indicator. The view receives
 * each result through its matching callback.
 */
package com.brarerix.hrm.capacity_performance.activity.add_indicator;

import com.brarerix.hrm.capacity_performance.model.request.AddIndicatorParams;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorClassifyResult;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorFieldResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class AddIndicatorContract {
    interface View extends BaseView {
        void queryQuantizationSuccess(List<IndicatorFieldResult> data);

        void getIndicatorClassify(List<IndicatorClassifyResult> data);

        void submitSuccess(AddIndicatorParams params);
    }

    interface Presenter extends BasePresenter<View> {

        void queryQuantization();

        void getIndicatorClassify();

        void submit(AddIndicatorParams params);

        /**
         * The edit counterpart of submit. It also reports back through submitSuccess.
         */
        void compile(AddIndicatorParams params);
    }
}
