/*
 * Runs the salary screen's network calls and passes results to the view. If the custom-reviewer
 * query fails, the draft query runs with the default flow. A draft query that fails or returns no
 * data falls through to the last-submission query, which is skipped when its flag is true. Image
 * upload hands off to the view, which then calls saveData to post either a draft or a submission.
 */
package com.brarerix.oa.approval.salary;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.model.request.approval.AddSalaryDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftSalaryVO;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class SalaryPresenter extends BasePresenterImpl<SalaryContract.View> implements SalaryContract.Presenter {

    /**
     * On success the response data, possibly null, goes to the view, which treats null as the
     * default flow; on failure the draft query is started directly with customApprove false.
     */
    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String approvalTypeId) {
        //查询自定义审批人
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
        }.getType(), (tag, response) -> {
            CustomApprovesAndRecipientVo result = (CustomApprovesAndRecipientVo) response.getData();
            mView.queryCustomReviewerAndRecipientsByTypeId(result);
        })
                .url("https://api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure(serverException -> queryDraft(approvalTypeId, false))
                .showProgress(mView.getContext())
                .get(approvalTypeId);
    }

    /**
     * The customApprove flag is passed to queryLast as its isDraft argument, so with a custom flow
     * no last-approval query follows a missing draft; the request sends the approval type ID and
     * the current user's id.
     */
    @Override
    public void queryDraft(String approvalTypeId, boolean customApprove) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftSalaryVO>>() {
        }.getType(), (tag, response) -> {
            if (response == null || response.getData() == null) {
                queryLast(customApprove);
            } else {
                DraftSalaryVO result = (DraftSalaryVO) response.getData();
                mView.queryDraftSuccess(result);
            }
        })
                .onFailure(serverException -> queryLast(customApprove))
                .url("https://api.example/api-approve/v1/oa/approve/public/queryDraft")
                .showProgress(mView.getContext())
                .get("1565750481980171", SharedUtils.getUserId());
    }

    @Override
    public void queryLast(boolean isDraft) {
        // A true flag ends here; a false one fetches the last submission for this approval type
        // and forwards it to queryLastSuccess, and the failure callback does nothing.
        if (isDraft) {
            //为true时不查询最新审批
            return;
        }
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481980171",
                new OAUtils.OnQueryLastApprovalListener() {
                    @Override
                    public void onSuccess(ApprovesAndRecipientVO result) {
                        mView.queryLastSuccess(result);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * The isSubmit flag is only carried through to the view's callback, which later passes it to
     * saveData.
     */
    @Override
    public void uploadImage(boolean isSubmit, List<ImageResultModel> imageList) {
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), imageList, newList -> {
            mView.uploadImageSuccess(isSubmit, newList);
        });
    }

    /**
     * One callback serves both cases: isSubmit picks the endpoint, a submit hands the response
     * data, the new approval id, to submitSuccess, and a draft save only shows a toast.
     */
    @Override
    public void saveData(boolean isSubmit, AddSalaryDTO body) {
        //发请求
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (tag, response) -> {
            if (isSubmit) {
                mView.submitSuccess(response.getData());
            } else {
                ToastUtils.show("保存草稿成功");
            }
        });
        if (isSubmit) {
            request.url("https://api.example/api-approve/v1/oa/approve/salary/saveApproveSalary");
        } else {
            request.url("https://api.example/api-approve/v1/oa/approve/salary/saveSalaryDraft");
        }
        request.showProgress(mView.getContext())
                .post(body);
    }
}
