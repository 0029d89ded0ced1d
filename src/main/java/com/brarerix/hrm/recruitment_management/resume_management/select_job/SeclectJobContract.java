/*
 * Pairs the view callbacks the activity implements with the two calls its presenter offers:
 * loading a page of jobs and saving a job's status.
 */
package com.brarerix.hrm.recruitment_management.resume_management.select_job;

import com.brarerix.hrm.model.PageEmployJobDTO;
import com.brarerix.hrm.model.recruit.PositionManagerVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SeclectJobContract {

    public interface View extends BaseView {

        /**
         * refresh carries back the flag given to requestPositionList, telling the view to replace
         * rather than append.
         */
        void requestPositionListSuccess(boolean refresh, PositionManagerVO data);

        void requestSaveSuccess(PositionManagerVO.ListEntity data, int position);

    }

    interface Presenter extends BasePresenter<View> {
        void requestPositionList(boolean refresh, boolean isProgress, PageEmployJobDTO requestDTO);

        void saveStatus(boolean isProgress, PositionManagerVO.ListEntity data, int position);
    }

}
