/*
 * Pairs the indicator picker view, which receives the fetched indicator list, with the presenter
 * that fetches it using excluded ids, a name filter and an indicator type.
 */
package com.brarerix.hrm.capacity_performance.activity.select_indicator;

import com.brarerix.hrm.capacity_performance.model.result.IndicatorListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public class SelectIndicatorContract {
    interface  View extends BaseView{
        void success(List<IndicatorListResult> indicators);
    }
    interface  Presenter extends BasePresenter<View>{
        void getIndicatorList(ArrayList<String> excludeNormIds,String normName,Integer normType);
    }
}
