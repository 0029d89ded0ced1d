package com.brarerix.hrm.okr.preview;

import com.brarerix.hrm.okr.bean.OperationLogList;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * Pairs the preview screen with its presenter: an operation log goes out with its type, and that
 * type comes back with the server message.
 */
public class DocumentPreviewContract {
    interface View extends BaseView {
        void saveFileOperateLogSuccess(int operateType,String message);
    }

    interface Presenter extends BasePresenter<DocumentPreviewContract.View> {
        void saveFileOperateLog(OperationLogList operationLogList, int operateType);
    }
}
