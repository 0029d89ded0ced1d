/*
 * Contract for the order cost list: the presenter takes an OrderCostListDTO and a refresh flag,
 * and the view receives the CostListResult with that flag.
 */
package com.brarerix.crm.common.mine_order_cost_fragment;

import com.brarerix.crm.cost.model.result.CostListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MyOrderCostListContract{
  interface View extends BaseView{
    void requestListSuccess(boolean isRefresh, CostListResult costListResult);
  }
  interface Presenter extends BasePresenter<View>{
    void requestList(boolean isRefresh,OrderCostListDTO orderCostListDTO);
  }
}
