/*
 * Declares the HR data screen's view and presenter. The presenter loads team entries and HR data,
 * and the view receives the team string list, the parsed HR data, or a failure notice.
 */
package com.brarerix.common.data_home.data_hrm;

import com.brarerix.common.model.request.HrmDataParams;
import com.brarerix.common.model.request.WorkDataParams;
import com.brarerix.common.model.result.HrmDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class DataHrmContract {

    interface View extends BaseView {
        void querySuccess(List<String> data);

        void requestDataSuccess(HrmDataVO data);
        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void queryMyTeam();

        /**
         * The refresh layout is passed along so the HTTP call can be tied to it alongside the HR
         * parameters.
         */
        void requestData(SmartRefreshLayout ref, WorkDataParams params,HrmDataParams hrmDataParams);
    }
}
