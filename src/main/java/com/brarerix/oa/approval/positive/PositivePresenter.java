/*
 * Sends the confirmation form's network requests. Each request is tagged with the view's net tag,
 * and its decoded data goes to a View callback. Failures fall back in a chain: a failed
 * custom-approver lookup loads the draft, and a failed draft load queries the last submission
 * unless a custom approval flow is active. Save and submit share one request builder and differ
 * only in endpoint and in what happens on success.
 */
package com.brarerix.oa.approval.positive;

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
import com.brarerix.oa.model.request.approval.AddPositiveDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftPositiveVO;
import com.brarerix.oa.model.result.approval.UserInfoDTO;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class PositivePresenter extends BasePresenterImpl<PositiveContract.View>
        implements PositiveContract.Presenter {

    @Override
    public void queryJoinDate() {
        // Passes the stored company id and user id to get. The view is answered on success and on
        // failure alike.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<UserInfoDTO>>() {
        }.getType(), new OnSuccessListener<Response<UserInfoDTO>>() {
            @Override
            public void success(Request request, Response<UserInfoDTO> response) {
                mView.queryUserInfoSuccess(response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                // Sending null instead of staying silent means the view always gets exactly one
                // callback per call, so it can move on without join dates.
                mView.queryUserInfoSuccess(null);
            }
        }).url("https://api.example/api-sso/v1/user/empInfo").showProgress(mView.getContext()).get(SharedUtils.getCompanyId(), SharedUtils.getUserId());
    }

    @Override
    public void queryDraft(String templateId, boolean customApprove) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftPositiveVO>>() {
        }.getType(), new OnSuccessListener<Response<DraftPositiveVO>>() {
            @Override
            public void success(Request request, Response<DraftPositiveVO> response) {
                mView.queryDraftSuccess(response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                // A failed draft load falls back to the approvers from the last submission.
                // queryLast returns early when customApprove is true, so approvers from a custom
                // flow are not replaced.
                queryLast(customApprove);
            }
        }).url("https://api.example/api-approve/v1/oa/approve/public/queryDraft").
                showProgress(mView.getContext()).get("1565750481870350", SharedUtils.getUserId());
    }

    // 查询上次提交信息
    @Override
    public void queryLast(boolean customApprove) {
        // 已经有审核人、抄送人了
        if (customApprove) {
            return;
        }
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481870350", new OAUtils.OnQueryLastApprovalListener() {
            @Override
            public void onSuccess(ApprovesAndRecipientVO vo) {
                mView.queryLastSuccess(vo);
            }

            // Failure is left empty, so the view gets no callback and keeps whatever approvers it
            // already shows.
            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void uploadImage(boolean submit, List<ImageResultModel> imageResultModels) {
        // The caller's submit flag is handed back unchanged with the uploaded URLs, so the view
        // knows whether to follow up with saveData as a submit or as a draft.
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), imageResultModels, new OAUtils.OnUploadImageListener() {
            @Override
            public void onSuccess(List<ImageResultModel> urlList) {
                mView.uploadImageSuccess(submit,urlList);
            }
        });
    }

    @Override
    public void saveData(boolean submit, AddPositiveDTO addPositiveDTO) {
        // The request is built before the endpoint is chosen, so one success handler serves both
        // modes and branches on the captured submit flag.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(), new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request request, Response<String> response) {
                        // Example: saveData(true, dto) posts to the submit endpoint and passes the
                        // returned id to submitSuccess. saveData(false, dto) posts to the draft
                        // endpoint and only shows a toast, with no View callback.
                        if (submit) {
                            mView.submitSuccess(response.getData());
                        } else {
                            ToastUtils.show("保存草稿成功");
                        }
                    }
                }); // 设置请求地址
        if (submit) {
            request.url("https://api.example/api-approve/v1/oa/approve/personnel/savePositive");
        } else {
            // 保存草稿
            request.url("https://api.example/api-approve/v1/oa/approve/personnel/savePositiveDraft");
        }
        // The endpoint is set by the branch above before the DTO is posted as the request body.
        request.showProgress(mView.getContext()).post(addPositiveDTO); // 请求参数
    }

    // 查询自定义审批流程
    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String templateId) {

        // Looks up the custom approval process for templateId and hands the approvers and
        // recipients, possibly null, straight to the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
                }.getType(), (request, response) -> {
                    CustomApprovesAndRecipientVo data = response.getData();
                    mView.queryCustomReviewerAndRecipientsByTypeId(data);
                }).url("https://api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure(failure -> {
                    // Falls back to the draft with customApprove false. If the draft also fails,
                    // the chain goes on: queryDraft(templateId, false) → failure →
                    // queryLast(false) → queryLastSuccess with the last submission's approvers.
                    queryDraft(templateId, false);
                })
                .showProgress(mView.getContext())
                .get(templateId);
    }


}
