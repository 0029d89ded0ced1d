/*
 * Issues the network calls behind the asset requisition form and hands the results to the view. A
 * failed custom-reviewer query falls back to a draft query, and a failed draft query falls back to
 * the last-used approvers query. That last query is skipped entirely under custom approval. Saving
 * posts the same DTO to a submit or a draft endpoint based on one flag; only a submit reports back
 * to the view, while a draft shows a toast.
 */
package com.brarerix.oa.approval.asset_collection;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.model.request.approval.AddAssetCollectionDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftAssetCollectionVo;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;

public class AssetCollectionPresenter extends BasePresenterImpl<AssetCollectionContract.View> implements AssetCollectionContract.Presenter {
    @Override
    public void queryDraft(String typeId, boolean customApprove) {
        Type type = new TypeToken<Response<DraftAssetCollectionVo>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type,
                (request, response) -> mView.queryDraftSuccess(response.getData()))
                .onFailure(failure -> queryLast(typeId, customApprove))
                .showProgress(mView.getContext())
                .url("https://api.example/api-approve/v1/oa/approve/public/queryDraft")
                .showProgress(mView.getContext())
                .get(typeId, SharedUtils.getUserId());
    }

    @Override
    public void queryLast(String typeId, boolean customApprove) {
        // No request is made under custom approval. Lookup failures are ignored and leave the
        // bottom view unchanged.
        if (customApprove) {
            return;
        }
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), typeId,
                new OAUtils.OnQueryLastApprovalListener() {
                    @Override
                    public void onSuccess(ApprovesAndRecipientVO vo) {
                        mView.queryLastSuccess(vo);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    @Override
    public void saveData(boolean saveAndApproval, AddAssetCollectionDTO param) {
        param.setBaseParams();
        // The name is the current user name plus a fixed suffix; a user named X gives "X的资产领用".
        param.setApproveName(SharedUtils.getUserName() + "的资产领用");
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
            }.getType(),
                (request1, response) -> {
                    if (saveAndApproval) {
                        //跳转到审批页面
                        mView.submitSuccess(response.getData());
                    } else {
                        ToastUtils.show("保存草稿成功");
                    }
                });
        // The same DTO goes to either endpoint, and only the URL differs.
        if (saveAndApproval) {
            request.url("https://api.example/api-approve/v1/oa/approve/goods/saveApproveGoodsRecipients");
        } else {
            request.url("https://api.example/api-approve/v1/oa/approve/goods/saveGoodsRecipientsDraft");
        }
        request.showProgress(mView.getContext())
                .post(param);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String typeId) {
        Type type = new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type,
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
