/*
 * Pairs the task-message screen with its presenter. The isFirstPage flag passed to requestList
 * comes back unchanged in requestListSuccess, so the view decides whether to clear its rows.
 */
package com.brarerix.esp.message.team_certification;

import com.brarerix.esp.model.message.CRMMsgRemindDTO;
import com.brarerix.esp.model.message.CRMMsgRemindVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamCertificationContract {

    interface View extends BaseView {

        void requestListSuccess(boolean isFirstPage, CRMMsgRemindVO vo);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The refresh layout is passed on with the request; dtoAfterRead carries the page, size,
         * team and user.
         */
        void requestList(SmartRefreshLayout refreshLayout, boolean isFirstPage, boolean showProgress, CRMMsgRemindDTO dtoAfterRead);

    }
}
