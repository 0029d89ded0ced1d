/*
 * Pairs the log detail screen with its presenter. The presenter side lists four requests, each
 * keyed by log id. The view side receives the loaded log, or, for delete, agree and not agree, the
 * response code or an error message.
 */
package com.belmetec.esp.common.attach_log;

import com.belmetec.esp.common.result_model.LogDetailsBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class LogDetailsContract {

    interface Presenter extends BasePresenter<View> {
        void requestData(Long id);
        void deleteLog(Long id);
        void agreeLog(Long id);
        void notAgreeLog(Long id);
    }

    interface View extends BaseView {
        void onSuccess(LogDetailsBean logDetailsBean);
        void onFailure(String msg);
        void onDeleteSuccess(Integer code);
        void onDeleteFailure(String msg);
        void onAgreeSuccess(Integer code);
        void onAgreeFailure(String msg);
        void onNotAgreeSuccess(Integer code);
        void onNotAgreeFailure(String msg);
    }

}
