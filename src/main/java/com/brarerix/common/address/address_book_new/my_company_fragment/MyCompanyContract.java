/*
 * Declares the MVP contract for the company screen: three presenter requests, each answered by a
 * matching success callback on the view.
 */
package com.brarerix.common.address.address_book_new.my_company_fragment;

import android.support.annotation.Nullable;

import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.common.address.address_book_new.model.result.DepartmentPersonVO;
import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class MyCompanyContract {

    interface Presenter extends BasePresenter<View>{
        void requestMyTeamInfo();

        /**
         * The result may be null. The success callback takes the same organization type and
         * nullable result, so the view can tell which request a department/person list belongs to.
         */
        void requestDepartmentPersonData(int organizationType, @Nullable QueryTeamOrgEmpTreeResult result, String teamCode, String searchKey);

        void requestSingleTeamTree(String teamCode);
    }

    interface View extends BaseView{
        void requestMyTeamInfoSuccess(List<MyTeamInfoVO> data);

        void requestDepartmentPersonDataSuccess(int organizationType, @Nullable QueryTeamOrgEmpTreeResult result, List<DepartmentPersonVO> data);

        void requestSingleTeamTree(List<OrganizationBean> list);
    }
}
