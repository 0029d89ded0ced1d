/*
 * Declares the contract between the team-selection screen and its presenter: each presenter
 * request method has a View callback of the same name that receives the fetched data.
 */
package com.brarerix.common.address.multiteamselection;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.common.model.result.InitialContactsResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.ArrayList;

class MultiTeamSelectionContract {
    interface View extends BaseView {
        void getOrganization(InitialContactsResult data);
        void queryTeamOrgEmpTree(ArrayList<QueryTeamOrgEmpTreeResult> data);
    }

    interface Presenter extends BasePresenter<MultiTeamSelectionContract.View> {
        void getOrganization();
        void queryTeamOrgEmpTree();
    }
}
