/*
 * Defines the data home screen's presenter and view. The presenter asks for finance and OA data by
 * month and quarter, for brief and execution data with WorkDataParams, and for the user's team,
 * passing the screen's refresh layout with the first two. The view receives each result: a
 * FinanceDate, brief cards, execution items, or a list of strings.
 */
package com.brarerix.common.data_home.pes_data;

import com.brarerix.common.data_home.work_mad.WorkMadBean;
import com.brarerix.common.model.request.WorkDataParams;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class PesDataContract {

    interface Presenter extends BasePresenter<View> {

        void requestFinanceOaData(String dateMonth, String dateQuarter, SmartRefreshLayout refreshLayout);

        void requestBriefAndExecute(WorkDataParams workDataParams, SmartRefreshLayout refreshLayout);

        void queryMyTeam();

    }

    interface View extends BaseView {

        void requestIncomeSuccess(FinanceDate obj);

        void requestBriefSuccess(List<FinanceDate.IncomeListBean> obj);

        void requestExecuteSuccess(List<WorkMadBean> obj);

        void querySuccess(List<String> queryList);

    }
}
