/*
 * Pairs the callbacks the project list screen implements with the single request its presenter
 * offers; the answer comes back through requestListSuccess with the parsed body or through
 * requestListFailure.
 */
package com.belmetec.esp.common.project.mine_project;

import com.belmetec.esp.common.request_model.MineCompanyDTO;
import com.belmetec.esp.common.result_model.MineProjectListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MineProjectContract {

    public interface View extends BaseView {
        void requestListSuccess(MineProjectListVO result);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(MineCompanyDTO dto);
    }
}
