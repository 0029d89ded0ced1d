/*
 * Declares the presenter and view pair for the organisation picker. The presenter loads
 * organisations for a group type and reports back through the view's success or failure callback.
 */
package com.belmetec.esp.common.select_transfer_org;

import com.belmetec.esp.blow_whistle.model.MatterTransferOrgBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectTransferOrgContract {

    interface Presenter extends BasePresenter<View> {

        void requestList(String groupType);

    }

    interface View extends BaseView {

        void requestListSuccess(List<MatterTransferOrgBean> list);

        void requestListFailure();
    }

}
