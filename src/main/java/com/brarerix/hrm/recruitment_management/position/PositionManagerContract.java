/*
 * Declares how the position list screen and its presenter talk: the presenter runs a paged list
 * request, and the view receives the list, a failure signal, and the result of a status save
 * together with the row position it belongs to.
 */
package com.brarerix.hrm.recruitment_management.position;

import com.brarerix.hrm.model.PageEmployJobDTO;
import com.brarerix.hrm.model.recruit.PositionManagerVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PositionManagerContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * isRefresh tells the view to replace rather than append, and isFirstPage requests a
         * progress dialog.
         */
        void requestList(boolean isRefresh, boolean isFirstPage, PageEmployJobDTO dto);
    }

    public interface View extends BaseView {

        void requestListSuccess(boolean isRefresh, PositionManagerVO data);

        void onFailure();

        void requestSaveSuccess(PositionManagerVO.ListEntity data, int position);
    }
}
