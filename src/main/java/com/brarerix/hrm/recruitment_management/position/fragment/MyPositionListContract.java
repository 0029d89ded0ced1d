/*
 * MVP contract for a paged position list: the presenter loads a page from a query with refresh and
 * progress flags, and the view receives that page, tagged as refresh or not, or one saved entry
 * with its row position.
 */
package com.brarerix.hrm.recruitment_management.position.fragment;

import com.brarerix.hrm.model.PageEmployJobDTO;
import com.brarerix.hrm.model.recruit.PositionManagerVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MyPositionListContract {
    public interface View extends BaseView {

        void requestListSuccess(boolean isRefresh, PositionManagerVO data);
        void requestSaveSuccess(PositionManagerVO.ListEntity data, int position);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh,boolean showProgress, PageEmployJobDTO requestDTO);
    }
}
