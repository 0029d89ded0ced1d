/*
 * Declares the calls between the staff-action list screen and its presenter. Each list request is
 * answered by its matching success callback carrying the parsed page. The delete and revoke
 * callbacks carry no data, and the screen decides which row to remove.
 */
package com.brarerix.hrm.labor_relation_manager.manager;

import com.brarerix.hrm.model.StaffActionVONew;
import com.brarerix.hrm.model.StaffLeaveVO;
import com.brarerix.hrm.model.StaffPositiveVO;
import com.brarerix.hrm.model.test.SearchDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StaffManageContract {
    interface Presenter extends BasePresenter<View> {

        /**
         * The refresh layout is handed through to the HTTP post together with the search body.
         */
        void requestEntryList(SmartRefreshLayout smartRefreshLayout ,  boolean showProgress ,SearchDTO searchDTO);

        void requestPositiveList(SmartRefreshLayout smartRefreshLayout,  boolean showProgress ,SearchDTO searchDTO);

        void requestDimissionList( SmartRefreshLayout smartRefreshLayout,  boolean showProgress ,SearchDTO searchDTO);
    }

    public interface View extends BaseView {

        /**
         * 入职申请
         * @param vo
         */
        void requestEntryListSuccess(StaffActionVONew vo);

        void requestPositiveListSuccess(StaffPositiveVO bean);

        void requestDimissionListSuccess(StaffLeaveVO bean);

        void requestDelSuccess();

        void requestRevokeSuccess();
    }

}
