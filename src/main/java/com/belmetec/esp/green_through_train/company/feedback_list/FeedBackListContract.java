/*
 * Defines the two sides of the feedback list. The presenter takes a refresh flag, a progress flag
 * and the query. The view gets back either the page data with that same refresh flag, or a failure
 * with no details.
 */
package com.belmetec.esp.green_through_train.company.feedback_list;

import com.belmetec.esp.green_through_train.model.request.MatterListDTO;
import com.belmetec.esp.green_through_train.model.result.MatterListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FeedBackListContract {
    interface View extends BaseView {
        void onSuccess(boolean isRefresh, MatterListVO data);

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean isShowProgress, MatterListDTO matterListDTO);
    }
}
