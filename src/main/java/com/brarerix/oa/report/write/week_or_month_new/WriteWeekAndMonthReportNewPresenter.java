/*
 * Runs the report screen's server calls for DraftReportModelNew drafts. It loads a saved draft,
 * fetches receivers, fetches previous work plans as TodayWorkNewModel lists, uploads images, and
 * saves, submits or updates a report. Each HttpClient call carries the view's network tag and a
 * progress indicator, and returns data through the View method of the same name. Loading a draft
 * may chain into getReceiverList, which runs whenever the draft brings no usable receiver list.
 */
package com.brarerix.oa.report.write.week_or_month_new;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.TodayWorkNewModel;
import com.brarerix.oa.model.result.DraftReportModelNew;
import com.brarerix.oa.model.result.ReceiverBean;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class WriteWeekAndMonthReportNewPresenter
        extends BasePresenterImpl<WriteWeekAndMonthReportNewContract.View>
        implements WriteWeekAndMonthReportNewContract.Presenter {
    
    @Override
    public void getDraftReport(int reportTypeId) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<DraftReportModelNew>>() {}.getType(),
                (request, response) -> {
                    DraftReportModelNew model = response.getData();
                    // If the server returns no draft, the code goes straight to the receiver list.
                    if (model != null) {
                        List<ReceiverBean> receiverBeanList = model.getReceiverList();
                        // 判断保存草稿的日期
                        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        // The first ten characters of createTime are checked against today in
                        // yyyy-MM-dd form. This assumes createTime begins in that same layout. A
                        // string shorter than ten characters makes substring throw.
                        String createTimeDate = model.getCreateTime().substring(0, 10);
                        if (!currentDate.equals(createTimeDate)) {
                            // For a draft from another day, the user chooses. 取消 ignores the draft
                            // and requests receivers. 确定 hands the draft to the view and requests
                            // receivers only when the draft carries none.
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
                            // Today's draft is applied directly. CollectionUtils.isEmpty is true
                            // for a null list as well as an empty one, so either case triggers
                            // getReceiverList.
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
        // BaseUtils performs the upload, and its result list comes back to the view with
        // reportTypeId attached.
        BaseUtils.uploadImage(mView.getContext(), mView.getNetTag(), zipResultList,
                resultList -> mView.uploadFilesByUri(resultList, reportTypeId));
    }
    
    @Override
    public void saveDraftReport(DraftReportModelNew reportModel) {
        // On success, a toast is the only confirmation of the save; nothing is passed to the view.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {}.getType(),
                (request, response) -> ToastUtils.show("保存草稿成功"))
                .url("https://oa-backend.example/api-report/v1/oa/report/saveDraft")
                .showProgress(mView.getContext())
                .post(reportModel);
    }
    
    @Override
    public void writeReport(DraftReportModelNew reportModel) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Long>>() {}.getType(),
                (request, response) -> {
                    ToastUtils.show("提交成功");
                    // Posting REFRESH_READ_REPORT_LIST on the default EventBus tells any
                    // subscriber that a report was submitted. Then the new report id goes to the
                    // view.
                    EventBus.getDefault().post(new EventBusMode<>(EventBusType.REFRESH_READ_REPORT_LIST));
                    mView.writeReport(response.getData());
                })
                .url("https://oa-backend.example/api-report/v1/oa/report/writeReport")
                .showProgress(mView.getContext())
                .post(reportModel);
    }
    
    @Override
    public void updateReport(DraftReportModelNew reportModel) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {}.getType(),
                (request, response) -> {
                    // After the toast, the update result is parsed as Object and forwarded
                    // unchanged.
                    ToastUtils.show("修改成功");
                    mView.updateReport(response.getData());
                })
                .url("https://oa-backend.example/api-report/v1/oa/report/updateReport")
                .showProgress(mView.getContext())
                .post(reportModel);
    }
    
    @Override
    public void getReceiverList(int reportTypeId) {
        // reportTypeId is given to get as a string argument, unlike getDraftReport, which sends it
        // as a named param.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<ReceiverBean>>>() {}.getType(),
                (request, response) -> mView.getReceiverList(response.getData()))
                .url("https://oa-backend.example/api-report/v1/oa/report/getReceiverList")
                .showProgress(mView.getContext())
                .get(String.valueOf(reportTypeId));
    }
    
    @Override
    public void getPreviousWorkPlan(int reportTypeId) {
        // Mirrors getReceiverList but parses the body as a list of TodayWorkNewModel.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<TodayWorkNewModel>>>() {}.getType(),
                (request, response) -> mView.getPreviousWorkPlan(response.getData()))
                .url("https://oa-backend.example/api-report/v1/oa/report/getPreviousWorkPlan")
                .showProgress(mView.getContext())
                .get(String.valueOf(reportTypeId));
    }
    
}
