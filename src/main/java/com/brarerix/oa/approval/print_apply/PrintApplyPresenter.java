/*
 * Backs the seal-use application screen. It loads type lists, draft data, the last-submitted
 * approvers and the custom reviewer and recipient setup, uploads images, and saves or submits the
 * application, passing each result to the view. Every request uses the view's network tag and
 * context. Failures chain: a failed custom-reviewer lookup calls queryDraft with customApprove
 * false, and a failed draft lookup calls queryLast, so a missing draft can still prefill approvers
 * from the last submission.
 */
package com.brarerix.oa.approval.print_apply;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.model.request.approval.AddPrintApplyDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftPrintApplyVO;
import com.brarerix.oa.model.result.approval.TypeModel;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * 申请用印
 */
public class PrintApplyPresenter extends BasePresenterImpl<PrintApplyContract.View> implements PrintApplyContract.Presenter {

    @Override
    public void queryTypeList(boolean isFileType) {
        // The flag picks one of two type codes and is passed back with the result, so the view
        // knows which list arrived; true requests "file_type" and ends in
        // queryTypeListSuccess(true, list).
        String code;
        if (isFileType) {
            code = "file_type";
        } else {
            code = "seal_type";
        }
        OAUtils.queryAllType(mView.getContext(), mView.getNetTag(), code, new OAUtils.OnQueryAllTypeListener() {
            @Override
            public void onSuccess(List<TypeModel> list) {
                mView.queryTypeListSuccess(isFileType, list);
            }

            // A failed type query leaves the view unchanged and reports nothing from here.
            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * On success the draft fills the view. Any failure falls back to queryLast(customApprove),
     * which does nothing when customApprove is true.
     */
    @Override
    public void queryDraft(String typeId, boolean customApprove) {
        // The query's parameters are the same fixed id that queryLast uses plus the current user
        // id.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftPrintApplyVO>>() {
        }.getType(), new OnSuccessListener<Response<DraftPrintApplyVO>>() {
            @Override
            public void success(Request request, Response<DraftPrintApplyVO> response) {
                mView.queryDraftSuccess(response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                queryLast(customApprove);
            }
        })
                .url("https://api.example/api-approve/v1/oa/approve/public/queryDraft")
                .showProgress(mView.getContext()).get("1565750481790776", SharedUtils.getUserId());
    }

    @Override
    public void queryLast(boolean customApprove) {
        // For a custom approval flow no last-submission lookup is made, so the view's approvers
        // are not prefilled from here.
        if (customApprove) {//自定义审批
            return;
        }
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481790776", new OAUtils.OnQueryLastApprovalListener() {
            @Override
            public void onSuccess(ApprovesAndRecipientVO approvesAndRecipientVO) {
                mView.queryLastSuccess(approvesAndRecipientVO);
            }

            @Override
            public void onFailure() {

            }
        });

    }

    @Override
    public void uploadImage(boolean isSubmit, List<ImageResultModel> list) {
        // isSubmit is carried through to the view, so it can tell whether the upload belongs to a
        // submit or to a draft save.
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), list, new OAUtils.OnUploadImageListener() {
            @Override
            public void onSuccess(List<ImageResultModel> list) {
                mView.uploadImageSuccess(isSubmit, list);
            }
        });
    }

    @Override
    public void saveData(boolean isSubmit, AddPrintApplyDTO addPrintApplyDTO) {
        // The request is built first and its URL chosen afterwards. A submit posts to saveSeal and
        // passes the returned string to submitSuccess. A draft save posts to saveSealDraft and
        // only shows a toast.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), new OnSuccessListener<Response<String>>() {
            @Override
            public void success(Request request, Response<String> response) {
                if (isSubmit) {
                    mView.submitSuccess(response.getData());
                } else {
                    ToastUtils.show("保存草稿成功");
                }
            }
        });
        if (isSubmit) {
            request.url("https://api.example/api-approve/v1/oa/approve/administrative/saveSeal");
        } else {
            request.url("https://api.example/api-approve/v1/oa/approve/administrative/saveSealDraft");
        }
        request.showProgress(mView.getContext()).post(addPrintApplyDTO);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String typeId) {
        // Loads the reviewers and recipients set up for typeId. On failure it falls back to
        // queryDraft(typeId, false), which can then fall back to queryLast(false).
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
                }.getType(),
                (request, response) -> {
                    CustomApprovesAndRecipientVo data = response.getData();
                    mView.queryCustomReviewerAndRecipientsByTypeId(data);
                })
                .url("https://api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure(failure -> queryDraft(typeId, false))
                .showProgress(mView.getContext())
                .get(typeId);
    }
}
