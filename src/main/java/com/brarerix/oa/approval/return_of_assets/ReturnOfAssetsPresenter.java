/*
 * Sends the asset return screen's network requests through HttpClient and hands each parsed
 * response to the view. Failures chain into fallbacks. A failed custom-approval query runs the
 * draft query with custom approval off. A failed draft query runs the last-submission query, which
 * is skipped when custom approval is on. Saving posts the same DTO to either a submit or a draft
 * endpoint, chosen by the flag.
 */
package com.brarerix.oa.approval.return_of_assets;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.model.request.approval.AddReturnOfCollectionDto;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftReturnOfAssetVo;
import com.brarerix.oa.model.result.approval.MyAssetRecipientResult;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class ReturnOfAssetsPresenter extends BasePresenterImpl<ReturnOfAssetsContract.View> implements ReturnOfAssetsContract.Presenter {

    @Override
    public void listMyAssetRecipients() {
        // The response data is passed on as is; the view treats null or empty as no assets.
        Request<List<MyAssetRecipientResult>> request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<MyAssetRecipientResult>>>() {
                }.getType(), (request13, response) -> mView.listMyAssetRecipients(response.getData()));

        request.showProgress(mView.getContext()).url("https://oa-api.example/api-asset/v1/asset/asset/listMyAssetRecipients").get();
    }

    @Override
    public void queryDraft(String approveTypeId, boolean customApprove) {
        Request<DraftReturnOfAssetVo> request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<DraftReturnOfAssetVo>>() {
                }.getType(), (request13, response) -> mView.queryDraftSuccess(response.getData()));

        // If the draft cannot be loaded, approvers and recipients are taken from the last
        // submission instead.
        request.onFailure(httpFailure -> queryLast(approveTypeId, customApprove));
        // The query sends the approval type id and the current user's id.
        request.showProgress(mView.getContext()).url("https://oa-api.example/api-approve/v1/oa/approve/public/queryDraft").showProgress(mView.getContext()).
                get(approveTypeId, SharedUtils.getUserId());
    }

    @Override
    public void queryLast(String approveTypeId, boolean customApprove) {
        // Under custom approval, nothing is queried and the bottom view keeps its custom data.
        if (customApprove) {
            return;
        }
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), approveTypeId, new OAUtils.OnQueryLastApprovalListener() {
            @Override
            public void onSuccess(ApprovesAndRecipientVO approvesAndRecipientVO) {
                mView.queryLastSuccess(approvesAndRecipientVO);
            }

            // A failed last-submission query leaves the bottom view untouched.
            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void saveData(boolean submit, AddReturnOfCollectionDto addReturnOfCollectionDto) {
        // Base parameters are set and the approval name is built from the current user's name
        // before the request is created.
        addReturnOfCollectionDto.setBaseParams();
        addReturnOfCollectionDto.setApproveName(SharedUtils.getUserName() + "的资产归还");

        Request<String> request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(), (request1, response) -> {
                    // A submit passes the returned id to the view, which opens the approval page.
                    // A draft save only shows a toast.
                    if (submit) {
                        mView.submitSuccess(response.getData());
                    } else {
                        ToastUtils.show("保存草稿成功");
                    }
                });

        if (submit) {
            request.url("https://oa-api.example/api-approve/v1/oa/approve/goods/saveApproveGoodsReturn");
        } else {
            request.url("https://oa-api.example/api-approve/v1/oa/approve/goods/saveGoodsReturnDraft");
        }
        request.showProgress(mView.getContext()).post(addReturnOfCollectionDto);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String approveTypeId) {
        Request<CustomApprovesAndRecipientVo> request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
                }.getType(), (request1, response) -> {
                    CustomApprovesAndRecipientVo data = response.getData();
                    mView.queryCustomReviewerAndRecipientsByTypeId(data);
                });
        // On failure the draft is still queried, with custom approval treated as off, so the
        // screen can restore a draft and fall back to the last submission.
        request.url("https://oa-api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId").onFailure(httpFailure -> queryDraft(approveTypeId, false)).showProgress(mView.getContext()).get(approveTypeId);
    }
}
