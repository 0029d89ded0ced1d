/*
 * Declares the contract between the OKR detail screen and its presenter: each presenter method
 * takes identifiers or a request bean, and each view callback receives either the parsed result or
 * the server message once a call succeeds.
 */
package com.brarerix.hrm.okr.detail;

import com.brarerix.hrm.okr.bean.KeyResultDetailBean;
import com.brarerix.hrm.okr.bean.ObjectiveDetailBean;
import com.brarerix.hrm.okr.bean.ObjectiveDetailLogBean;
import com.brarerix.hrm.okr.bean.OkrManagerParaBean;
import com.brarerix.hrm.okr.bean.OperationLogList;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class OkrOrTargetDetailConstract {
    interface View extends BaseView {

        void objectiveDetailSuccess(ObjectiveDetailBean data);

        void keyDetailSuccess(KeyResultDetailBean data);

        /**
         * The presenter passes true here after either delete and false after saving an operate
         * log; the string is the server message.
         */
        void operationSuccess(boolean finish,String data);

        void scoreKeyResultSuccess(String data);

        void pageDynamicSuccess(boolean isRefresh,ObjectiveDetailLogBean logBean);
    }

    interface Presenter extends BasePresenter<OkrOrTargetDetailConstract.View> {

        void objectiveDetail(String id);

        void keyDetail(String id);

        void deleteObjective(String id);

        void delKeyResultById(String id);

        void scoreKeyResult(String id,String version,String resultScore);

        void pageDynamic(boolean isRefresh,boolean isProgress,OkrManagerParaBean logBean);

        void saveFileOperateLog(OperationLogList operateLog);
    }
}
