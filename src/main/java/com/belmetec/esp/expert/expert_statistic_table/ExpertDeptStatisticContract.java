/*
 * Declares the view callback and presenter request for the expert statistics table; the presenter
 * reports both successful and failed loads through the single view callback.
 */
package com.belmetec.esp.expert.expert_statistic_table;

import com.belmetec.esp.expert.model.ExpertDeptStatisticListVO;
import com.belmetec.esp.expert.model.ExpertListDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ExpertDeptStatisticContract
{
    interface View
            extends BaseView
    {
        void requestListSuccess(ExpertDeptStatisticListVO data);

    }

    interface Presenter
            extends BasePresenter<View>
    {
        void requestList(ExpertListDTO expertListDTO,int sourceCode);
    }
}
