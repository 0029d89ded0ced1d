/*
 * Pairs the employer search screen with its presenter: the presenter looks up employers by
 * keyword, passing the refresh layout along with the request, and the view receives the resulting
 * list.
 */
package com.brarerix.esp.ui.setting.work_unit_name;

import com.brarerix.esp.model.Result.UnitResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class WorkUnitNameContract {

    interface Presenter extends BasePresenter<View> {
        void getUnitList(String keyword, SmartRefreshLayout smartRefreshLayout);
    }

    interface View extends BaseView {
        void success(List<UnitResult> unitResults);
    }
}
