/*
 * Pairs the log form screen with its presenter. Presenter offers draft query, add, draft save and
 * update. View receives each outcome as a server code or failure message, plus the loaded log used
 * to fill the form.
 */
package com.belmetec.esp.common.attach_log;

import com.belmetec.esp.common.request_model.CreateLogDTO;
import com.belmetec.esp.common.result_model.LogDetailsBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CreateLogContract {
    interface View extends BaseView {
        void querySuccess(LogDetailsBean detailsBean);

        void addLogSuccess(Integer code);

        void addLogFailure(String msg);

        void saveSuccess(Integer code);

        void saveFailure(String msg);

        void updateSuccess(Integer code);

        void updateFailure(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void queryLogDraft();

        void addLog(CreateLogDTO mCreateLogDTO);

        void saveDraft(CreateLogDTO mCreateLogDTO);

        void updateLog(CreateLogDTO mCreateLogDTO);

    }
}
