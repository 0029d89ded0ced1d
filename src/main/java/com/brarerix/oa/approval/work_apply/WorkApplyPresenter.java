/*
 * Carries the work-request screen's network calls and hands each result back to the view. The
 * startup chain runs custom-flow config, then draft, then last submission. A failed config query
 * goes straight to the draft query, and a failed draft query goes to the last-submission query, so
 * the form still gets prefilled when earlier steps fail. Saving uploads images first; the view
 * then builds the DTO and calls saveData, which posts to the submit or draft endpoint chosen by
 * isSubmit.
 */
package com.brarerix.oa.approval.work_apply;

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
import com.brarerix.oa.model.request.approval.AddWorkApplyDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftWorkApplyVO;
import com.brarerix.oa.model.result.approval.TypeModel;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class WorkApplyPresenter extends BasePresenterImpl<WorkApplyContract.View> implements WorkApplyContract.Presenter {


    @Override
    public void queryUrgencyList() {
        // Failure is ignored, so the view keeps its starting empty urgency list and the picker
        // shows a toast.
        OAUtils.queryAllType(mView.getContext(), mView.getNetTag(), "urgency_level", new OAUtils.OnQueryAllTypeListener() {
            @Override
            public void onSuccess(List<TypeModel> typeList) {
                mView.queryUrgencyTypeSuccess(typeList);
            }

            @Override
            public void onFailure() {

            }
        });

    }

    @Override
    public void queryDraft(String approvalId, boolean customApprove) {
        // On success the draft goes to the view, which may in turn call queryLast; the request
        // sends the fixed type id and the current user id.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftWorkApplyVO>>(){}.getType(), new OnSuccessListener<Response<DraftWorkApplyVO>>() {
            @Override
            public void success(Request request, Response<DraftWorkApplyVO> response) {
                mView.queryDraftSuccess(response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                queryLast(false);
            }
        }).url("https://oa-api.example/api-approve/v1/oa/approve/public/queryDraft").showProgress(mView.getContext()).get("1565750481870652", SharedUtils.getUserId());
    }

    @Override
    public void queryLast(boolean skipQuery) {
        if (skipQuery) {
            return;
        }
        // Success fills the bottom view with the previous submission's approvers and recipients;
        // failure does nothing.
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481870652", new OAUtils.OnQueryLastApprovalListener() {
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
    public void uploadImage(boolean isSubmit, List<ImageResultModel> imageList) {
        // isSubmit is only passed through to the view callback.
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), imageList, new OAUtils.OnUploadImageListener() {
            @Override
            public void onSuccess(List<ImageResultModel> imageList) {
                mView.uploadImageSuccess(isSubmit, imageList);
            }
        });
    }

    @Override
    public void saveData(boolean isSubmit, AddWorkApplyDTO dto) {
        // The request is created first and its endpoint picked afterwards; both paths show
        // progress and post the same DTO.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>(){}.getType(),
                new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request request, Response<String> response) {
                        // On submit the returned data is the new approve id, used to open the flow
                        // page; a draft save only shows a toast.
                        if (isSubmit) {
                            mView.submitSuccess(response.getData());
                        } else {
                            ToastUtils.show("保存草稿成功");
                        }
                    }
                });

        if (isSubmit) {
            request.url("https://oa-api.example/api-approve/v1/oa/approve/other/saveWork");
        } else {
            request.url("https://oa-api.example/api-approve/v1/oa/approve/other/saveWorkDraft");
        }
        request.showProgress(mView.getContext()).post(dto);

    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String approvalTypeId) {

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
        }.getType(), (request, response) -> {
                    CustomApprovesAndRecipientVo data = response.getData();
                    mView.queryCustomReviewerAndRecipientsByTypeId(data);
                })
                .url("https://oa-api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId").onFailure(failure -> {
            // On failure the view's custom-flow callback is never called. customApprove stays as
            // it was, and the draft query runs with false whatever the screen's type.
            queryDraft(approvalTypeId, false);
        })
                .showProgress(mView.getContext()).get(approvalTypeId);
    }
}
