/*
 * Declares the presenter and view interfaces for the paged study-file list, with one request
 * method and success and failure callbacks.
 */
package com.belmetec.esp.home.study_file_list;

import com.belmetec.esp.model.request.StudyFileListDTO;
import com.belmetec.esp.model.result.StudyFileListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class StudyFileListContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(StudyFileListDTO dto);
    }

    interface View extends BaseView {
        void requestListSuccess(StudyFileListVO data);
        void requestListFailure();
    }
}
