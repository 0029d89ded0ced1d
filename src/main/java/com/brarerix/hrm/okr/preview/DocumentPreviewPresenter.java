/*
 * Posts an OperationLogList to the server's objective file-operation-log endpoint, showing a
 * progress dialog on the view's context. The operateType argument is used only by the success
 * lambda, which passes it back with the response message; that is how the view tells a finished
 * delete (12) apart from other logs. No failure callback is set here.
 */
package com.brarerix.hrm.okr.preview;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.okr.bean.OperationLogList;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DocumentPreviewPresenter extends BasePresenterImpl<DocumentPreviewContract.View> implements DocumentPreviewContract.Presenter {
    @Override
    public void saveFileOperateLog(OperationLogList operationLogList, int operateType) {
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type
                , (Request request, Response<Object> response) -> {
                    mView.saveFileOperateLogSuccess(operateType,response.getMessage());
                })
                .url("https://api.example/api-hrm-salary/v1/hrm/okr/objective/saveFileOperateLog")
                .showProgress(mView.getContext())
                .post(operationLogList);
    }
}
