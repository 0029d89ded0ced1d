/*
 * Pairs the unit-picker screen with its presenter. The presenter loads units for a team filtered
 * by name, and the view receives the result.
 */
package com.belmetec.esp.common.select_will_conclude_org;

import com.belmetec.esp.common.result_model.OrgListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectWillConcludeOrgContract {

    interface View extends BaseView {

        /**
         * Receives the loaded units, or null when the request failed.
         */
        void requestListSuccess(List<OrgListBean> list);

    }

    interface Presenter extends BasePresenter<SelectWillConcludeOrgContract.View> {

        void requestList(String teamId, String orgName,boolean isProgress);

    }

}
