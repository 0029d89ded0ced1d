/*
 * Defines the MVP pair for the help list: the presenter's requestList sends a DTO, and the view
 * gets either the success callback with the result or the failure callback.
 */
package com.belmetec.esp.help;

import com.belmetec.esp.model.request.HelpVideoListDTO;
import com.belmetec.esp.model.result.HelpVideoListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class HelpVideoContract {
    interface View extends BaseView {

        void requestListSuccess(HelpVideoListVO vo);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<HelpVideoContract.View> {

        void requestList(HelpVideoListDTO dto);
    }
}
