/*
 * Runs the weekly/monthly report screen's server calls: loading a saved draft, fetching receivers
 * and previous work plans, uploading images, and saving, submitting or updating a report. Each
 * HttpClient call carries the view's network tag, shows progress, and passes parsed data back
 * through the matching View method. getDraftReport decides whether to reuse a draft. It falls back
 * to getReceiverList whenever the draft is missing, declined or has no receivers.
 */
package com.brarerix.oa.report.write.week_or_month;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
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

public class WriteWeekAndMonthReportPresenter
        extends BasePresenterImpl<WriteWeekAndMonthReportContract.View>
        implements WriteWeekAndMonthReportContract.Presenter {
    
    @Override
    public void getDraftReport(int reportTypeId) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<DraftReportModel>>() {}.getType(),
                (request, response) -> {
                    DraftReportModel model = response.getData();
                    // When the server returns no draft, the else branch only requests the receiver
                    // list.
                    if (model != null) {
                        List<ReceiverBean> receiverBeanList = model.getReceiverList();
                        // 判断保存草稿的日期
                        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        // The draft's day is the first ten characters of createTime, compared with
                        // today formatted as yyyy-MM-dd. This assumes createTime starts with a
                        // date in that same layout. substring throws on a string shorter than ten
                        // characters.
                        String createTimeDate = model.getCreateTime().substring(0, 10);
                        if (!currentDate.equals(createTimeDate)) {
                            // A draft from an earlier day is offered in a dialog. The 取消 choice
                            // ignores the draft and requests receivers. The 确定 choice hands the
                            // draft to the view and requests receivers only if the draft has none.
                            DialogUtils.showWarningDialog(mView.getContext(),
                                    "是否要引用之前保存的草稿？", "取消",
                                    () -> {
                                        getReceiverList(reportTypeId);
                                    }, "确定", (WarnDialog.OnSureClickListener) () -> {
                                        mView.getDraftReport(model);
                                        if (CollectionUtils.isEmpty(receiverBeanList)) {
                                            getReceiverList(reportTypeId);
                                        }
                                    });
                        } else {
                            // A draft from today is applied without asking.
                            // CollectionUtils.isEmpty is true for both a null and an empty list,
                            // so either one triggers getReceiverList.
                            mView.getDraftReport(model);
                            if (CollectionUtils.isEmpty(receiverBeanList)) {
                                getReceiverList(reportTypeId);
                            }
                        }
                    } else {
                        getReceiverList(reportTypeId);
                    }
                })
                .url("https://oa-backend.example/api-report/v1/oa/report/getDraft")
                .showProgress(mView.getContext())
                .param("reportTypeId", reportTypeId)
                .get();
    }
    
    @Override
    public void uploadFilesByUri(List<ImageResultModel> zipResultList,
            int reportTypeId) {
        // BaseUtils performs the image upload. Its result list is returned to the view together
        // with reportTypeId.
        BaseUtils.uploadImage(mView.getContext(), mView.getNetTag(), zipResultList,
                resultList -> mView.uploadFilesByUri(resultList, reportTypeId));
    }
    
    @Override
    public void saveDraftReport(DraftReportModel reportModel) {
        // A successful save only shows a toast, and the view gets no callback.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {}.getType(),
                (request, response) -> ToastUtils.show("保存草稿成功"))
                .url("https://oa-backend.example/api-report/v1/oa/report/saveDraft")
                .showProgress(mView.getContext())
                .post(reportModel);
    }
    
    @Override
    public void writeReport(DraftReportModel reportModel) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Long>>() {}.getType(),
                (request, response) -> {
                    ToastUtils.show("提交成功");
                    // Posting REFRESH_READ_REPORT_LIST on the default EventBus tells any
                    // subscriber that a report was submitted. After that, the new report id is
                    // passed to the view.
                    EventBus.getDefault().post(new EventBusMode<>(EventBusType.REFRESH_READ_REPORT_LIST));
                    mView.writeReport(response.getData());
                })
                .url("https://oa-backend.example/api-report/v1/oa/report/writeReport")
                .showProgress(mView.getContext())
                .post(reportModel);
    }
    
    @Override
    public void updateReport(DraftReportModel reportModel) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {}.getType(),
                (request, response) -> {
                    ToastUtils.show("修改成功");
                    // The update response body is parsed as a plain Object and passed on as is.
                    mView.updateReport(response.getData());
                })
                .url("https://oa-backend.example/api-report/v1/oa/report/updateReport")
                .showProgress(mView.getContext())
                .post(reportModel);
    }
    
    @Override
    public void getReceiverList(int reportTypeId) {
        // reportTypeId goes to get as a string argument, not as a named param as in
        // getDraftReport.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<ReceiverBean>>>() {}.getType(),
                (request, response) -> mView.getReceiverList(response.getData()))
                .url("https://oa-backend.example/api-report/v1/oa/report/getReceiverList")
                .showProgress(mView.getContext())
                .get(String.valueOf(reportTypeId));
    }
    
    @Override
    public void getPreviousWorkPlan(int reportTypeId) {
        // Same request shape as getReceiverList, but the body is parsed as a list of WorkPlanBean.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<WorkPlanBean>>>() {}.getType(),
                (request, response) -> mView.getPreviousWorkPlan(response.getData()))
                .url("https://oa-backend.example/api-report/v1/oa/report/getPreviousWorkPlan")
                .showProgress(mView.getContext())
                .get(String.valueOf(reportTypeId));
    }
    
}
