/*
 * Pairs the statistics view and presenter. The presenter's getStatementMsg takes a single Long and
 * the refresh layout, and the view receives the whole StatementResult through success.
 */
package com.brarerix.hrm.capacity_performance.fragment.statement;

import com.brarerix.hrm.capacity_performance.model.result.StatementResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @Dec 数据统计契约接口
 */
public class StatementContract {

    interface View extends BaseView {

        void success(StatementResult result);
    }

    interface Presenter extends BasePresenter<View> {

        void getStatementMsg(Long param, SmartRefreshLayout smartRefreshLayout);
    }
}
