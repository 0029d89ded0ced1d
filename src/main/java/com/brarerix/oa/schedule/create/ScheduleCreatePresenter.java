/*
 * Drives the schedule-create screen. It fills date text views from a date picker, builds a fixed
 * list of reminder options and lets the user pick one on a wheel dialog. It also sends create,
 * edit and detail requests through HttpClient. Each network success comes back through a view
 * callback, with the view's network tag and a progress indicator tied to its context. The reminder
 * list is shared state: showTimeRemind marks the chosen entry as selected inside the same list
 * object it is given.
 */
package com.brarerix.oa.schedule.create;

import android.widget.TextView;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.wheel.dialog.ColumnWheelSingleDialog;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.meeting.model.MyWheelModel;
import com.brarerix.oa.meeting.model.SelectionModel;
import com.brarerix.oa.schedule.modle.request.AddScheduleRequest;
import com.brarerix.oa.schedule.modle.result.ScheduleDetailModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ScheduleCreatePresenter extends BasePresenterImpl<ScheduleCreateContract.View> implements ScheduleCreateContract.Presenter {

    @Override
    public void showStartTime(ScheduleCreateActivity activity, TextView textView) {
        // Seeds the picker with whatever the text view currently shows, read with the pattern
        // "yyyy/MM/dd HH:mm". The picked string is written straight back into that view, and the
        // presenter keeps no copy of it.
        DateSelectUtils.selectDateLimitYear(activity, true, 1, textView.getText().toString(), "yyyy/MM/dd HH:mm", dateStr -> textView.setText(dateStr));

    }

    @Override
    public void showEndTime(ScheduleCreateActivity activity, TextView textView) {
        // Works exactly like showStartTime; the two differ only in which text view the caller
        // passes.
        DateSelectUtils.selectDateLimitYear(activity, true, 1, textView.getText().toString(), "yyyy/MM/dd HH:mm", dateStr -> textView.setText(dateStr));

    }

    @Override
    public void showTimeRemind(List<SelectionModel> data) {
        // Index of the preselected wheel row. It stays 0 when no entry is selected, and if several
        // are selected the last one wins. With the list from getRemindList and only id "3"
        // selected, i ends as 3.
        int i = 0;
        MyWheelModel[] myWheelModels = new MyWheelModel[data.size()];
        for (int j = 0; j < data.size(); j++) {
            SelectionModel selectionModel = data.get(j);
            if (selectionModel.isSelected()) {
                i = j;
            }
            // Wheel rows mirror the list one to one, so row j and data.get(j) carry the same name
            // and id.
            MyWheelModel myWheelModel = new MyWheelModel(selectionModel.getName(), selectionModel.getId());
            myWheelModels[j] = myWheelModel;
        }

        ColumnWheelSingleDialog columnWheelSingleDialog = new ColumnWheelSingleDialog(mView.getContext());
        columnWheelSingleDialog.show();
        columnWheelSingleDialog.setItems(myWheelModels);
        // Starts the wheel on the row index found in the loop above.
        columnWheelSingleDialog.setSelected(i, 0, 0, 0, 0);
        columnWheelSingleDialog.setTextSize(DensityUtils.sp2px(mView.getContext(), 17));
        columnWheelSingleDialog.setItemVerticalSpace(2);

        columnWheelSingleDialog.setCancelButton("取消", (ColumnWheelSingleDialog.OnClickCallBack<MyWheelModel>) (view, myWheelSingleModel) -> false);
        // On confirm, entries are matched by id rather than by position. The matching entry
        // becomes the only selected one and is handed to the view, so the next showTimeRemind call
        // on the same list opens on it. A null pick leaves every flag unchanged.
        columnWheelSingleDialog.setOKButton("完成", (ColumnWheelSingleDialog.OnClickCallBack<MyWheelModel>) (view, myWheelSingleModel) -> {
            if (null != myWheelSingleModel) {
                for (SelectionModel model : data) {
                    if (model.getId().equals(myWheelSingleModel.getId())) {
                        model.setSelected(true);
                        mView.selectTypeSure(model);
                    } else {
                        model.setSelected(false);
                    }
                }
            }
            return false;
        });
    }

    @Override
    public void complete(AddScheduleRequest addScheduleRequest) {

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (Request request, Response<String> response) -> {
            // The begin time is taken from the submitted request, not from the response, whose
            // string body is not read.
            String scheduleBeginTime = addScheduleRequest.getScheduleBeginTime();
            mView.createGoMain(scheduleBeginTime);
        }).url("https://api.example/api-schedule/v1/feign/oa/schedule/addSchedule").showProgress(mView.getContext())
                .post(addScheduleRequest);
    }

    @Override
    public void edit(AddScheduleRequest addScheduleRequest) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (Request request, Response<String> response) -> {
            // Hands back the same request object that was posted, so the view sees exactly the
            // values it submitted.
            mView.editGoDetail(addScheduleRequest);
        }).url("https://api.example/api-schedule/v1/feign/oa/schedule/editSchedule").showProgress(mView.getContext())
                .post(addScheduleRequest);
    }

    @Override
    public void getDetail(String scheduleDetailId, String userId) {
        // Fetches one schedule by id for the given user and passes the response data to showDetail
        // unchanged.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ScheduleDetailModel>>() {
        }.getType(), (Request request, Response<ScheduleDetailModel> response) -> {
            ScheduleDetailModel scheduleDetailModel = response.getData();
            mView.showDetail(scheduleDetailModel);
        }).url("https://api.example/api-schedule/v1/feign/oa/schedule/querySchedule").showProgress(mView.getContext())
                .get(scheduleDetailId, userId);
    }

    @Override
    public void getRemindList() {
        // Builds seven fixed options with ids "0" to "6". Only id "0" starts selected, so a fresh
        // list opens the wheel on its first row.
        List<SelectionModel> data = new ArrayList<>();
        data.add(new SelectionModel("无提醒", "0", true));
        data.add(new SelectionModel("开始前5分钟提醒", "1", false));
        data.add(new SelectionModel("开始前10分钟提醒", "2", false));
        data.add(new SelectionModel("开始前15分钟提醒", "3", false));
        data.add(new SelectionModel("开始前30分钟提醒", "4", false));
        data.add(new SelectionModel("开始前1小时提醒", "5", false));
        data.add(new SelectionModel("开始前1天提醒", "6", false));
        mView.getRemindList(data);
    }
}
