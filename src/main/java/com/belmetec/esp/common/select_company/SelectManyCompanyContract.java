/*
 * Pairs the company picker screen with its presenter. The presenter takes a page request, the
 * refresh layout and a first-load flag, and reports back through a success callback carrying the
 * page data or through a failure callback.
 */
package com.belmetec.esp.common.select_company;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectManyCompanyContract {

    interface View extends BaseView{

        void requestListSuccess(SelectManyCompanyVO data);

        void requestListFailure();

    }

    interface Presenter extends BasePresenter<View>{

        void requestList(SelectManyCompanyDTO dto, SmartRefreshLayout refreshLayout, boolean isFirst);

    }

}
