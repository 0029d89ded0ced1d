/*
 * Drives the daily report form's server calls and hands each result back to the bound view.
 * Opening the form calls getDraftReport, which either restores a saved draft or falls back to
 * getReceiverList. The receiver list is fetched separately whenever the draft is missing,
 * declined, fails to load or carries no receivers. Image upload, draft saving, submitting and
 * editing each forward their result to the view method of the same name. Every HttpClient request
 * is tagged with the view's net tag and shows progress on the view's context.
 */
package com.brarerix.oa.report.write.daily;

import android.annotation.SuppressLint;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.DraftReportModel;
import com.brarerix.oa.model.result.ReceiverBean;
import com.brarerix.oa.model.result.WorkPlanBean;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class WriteDailyReportPresenter extends BasePresenterImpl<WriteDailyReportContract.View> implements WriteDailyReportContract.Presenter {

    @Override
    public void getDraftReport(int reportTypeId) {
        // Response data is parsed as a DraftReportModel. A failed request is routed to
        // getReceiverList through onFailure, so the form still gets its receivers.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftReportModel>>() {
        }.getType(), (request, response) -> {
            DraftReportModel data = response.getData();
            if (data != null) {
                List<ReceiverBean> receiverList = data.getReceiverList();
                //判断是不是不是同一天
                @SuppressLint("SimpleDateFormat")
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                // Takes the first ten characters of createTime, so the server value must start
                // with a yyyy-MM-dd date for the comparison to match. A value shorter than ten
                // characters throws StringIndexOutOfBoundsException.
                String draftDate = data.getCreateTime().substring(0, 10);
                // A draft from an earlier day is loaded only if the user confirms; cancelling
                // leaves it unused and fetches the receivers alone. A same-day draft is loaded
                // without asking.
                if (!date.equals(draftDate)) {
                    //弹窗询问是否引用之前的草稿内容
                    DialogUtils.showWarningDialog(mView.getContext(), "是否要引用之前保存的草稿？", "取消", () -> {
                        //去获取其他接口中的内容
                        getReceiverList(reportTypeId);
                    }, "确定", () -> {
                        mView.getDraftReport(data);
                        //如果该草稿中没有抄送人员，则需要再请求一次
                        if (CollectionUtils.isEmpty(receiverList)) {
                            getReceiverList(reportTypeId);
                        }
                    });
                } else {
                    mView.getDraftReport(data);
                    //如果该草稿中没有抄送人员，则需要再请求一次
                    if (CollectionUtils.isEmpty(receiverList)) {
                        getReceiverList(reportTypeId);
                    }
                }
            } else {
                // No draft is saved, so only the receivers are fetched.
                getReceiverList(reportTypeId);
            }
        }).url("https://oa-api.example/api-report/v1/oa/report/getDraft")
                .showProgress(mView.getContext())
                .onFailure(failure -> getReceiverList(reportTypeId))
                .param("reportTypeId", reportTypeId)
                .get();
    }

    @Override
    public void uploadFilesByUri(List<ImageResultModel> filesUrlList, int reportTypeId) {
        // The list from the upload callback goes to the view together with the caller's
        // reportTypeId, unchanged.
        BaseUtils.uploadImage(mView.getContext(), mView.getNetTag(), filesUrlList, list -> {
            mView.uploadFilesByUri(list, reportTypeId);
        });
    }

    @Override
    public void saveDraftReport(DraftReportModel model) {
        // No response type is given and the reply is not read; success only shows a toast.
        HttpClient.request(mView.getNetTag(), ((request, response) -> {
            ToastUtils.show("保存草稿成功");
        }))
                .url("https://oa-api.example/api-report/v1/oa/report/saveDraft")
                .showProgress(mView.getContext())
                .post(model);
    }

    @Override
    public void writeReport(DraftReportModel model) {
        // The server returns the new report's id as a Long. The refresh event is posted before the
        // view receives that id.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Long>>() {
        }.getType(), (request, response) -> {
            ToastUtils.show("提交成功");
            //发送刷新列表的请求
            EventBus.getDefault().post(new EventBusMode(EventBusType.REFRESH_READ_REPORT_LIST));
            mView.writeReport(response.getData());
        }).url("https://oa-api.example/api-report/v1/oa/report/writeReport")
                .showProgress(mView.getContext())
                .post(model);
    }

    @Override
    public void updateReport(DraftReportModel model) {
        // The response body is typed as Object and passed to the view as it is.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            ToastUtils.show("修改成功");
            mView.updateReport(response.getData());
        }).url("https://oa-api.example/api-report/v1/oa/report/updateReport")
                .showProgress(mView.getContext())
                .post(model);
    }

    @Override
    public void getReceiverList(int reportTypeId) {
        // reportTypeId is handed to get() as a string argument, not as the named param that
        // getDraftReport uses.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ReceiverBean>>>() {
        }.getType(), (request, response) -> {
            mView.getReceiverList(response.getData());
        }).url("https://oa-api.example/api-report/v1/oa/report/getReceiverList")
                .showProgress(mView.getContext())
                .get(String.valueOf(reportTypeId));
    }

    @Override
    public void getPreviousWorkPlan(int reportTypeId) {
        // Uses the same request shape as getReceiverList, with the data parsed as a list of
        // WorkPlanBean.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<WorkPlanBean>>>() {
        }.getType(), (request, response) -> {
            mView.getPreviousWorkPlan(response.getData());
        }).url("https://oa-api.example/api-report/v1/oa/report/getPreviousWorkPlan")
                .showProgress(mView.getContext())
                .get(String.valueOf(reportTypeId));
    }
}
