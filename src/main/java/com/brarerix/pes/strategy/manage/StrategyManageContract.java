/*
 * Pairs the manage list screen with its presenter. The presenter loads pages and deletes records
 * and reports back through the View callbacks; delete echoes the row position and whether the
 * record was in effect.
 */
package com.brarerix.pes.strategy.manage;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.pes.model.request.StrategyDataDTO;
import com.brarerix.pes.model.result.StrategyDataVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StrategyManageContract {

    interface View extends BaseView {
        void requestDataSuccess(StrategyDataVO vo);

        void requestDataFailure();

        void requestDeleteSuccess(boolean isCurrent, int position);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(SmartRefreshLayout refreshLayout, StrategyDataDTO dto, boolean showProgress);

        void requestDelete(String id, boolean isCurrent, int position);
    }
}
