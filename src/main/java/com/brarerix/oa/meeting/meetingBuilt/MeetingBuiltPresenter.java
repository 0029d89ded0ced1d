/*
 * Drives the meeting create/edit screen. submitNew and submitEdit post an EditorMettingRequest to
 * different endpoints behind a progress indicator, and both call the view's goManager on success.
 * getDetail loads a meeting by id and hands only its participant list to the view. The time
 * pickers write the chosen value straight into the TextView passed in rather than going through
 * the view interface. showTimeRemind keeps the selection state in the caller's SelectionModel
 * list, so passing the same list again reopens the wheel at the last choice.
 */
package com.brarerix.oa.meeting.meetingBuilt;

import android.view.View;
import android.widget.TextView;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.wheel.dialog.ColumnWheelSingleDialog;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.meeting.model.MyWheelModel;
import com.brarerix.oa.meeting.model.SelectionModel;
import com.brarerix.oa.meeting.model.request.EditorMettingRequest;
import com.brarerix.oa.meeting.model.result.MeetingDetailsBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MeetingBuiltPresenter extends BasePresenterImpl<MeetingBuiltContract.View> implements MeetingBuiltContract.Presenter {
    /**
     * 发起会议
     *
     * @param request
     */
    @Override
    public void submitNew(EditorMettingRequest request) {
        // The TypeToken captures the generic Response<String> type so the reply can be parsed into
        // it; the payload itself is not read.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), new OnSuccessListener<Response<String>>() {//数据解析适配器
            @Override
            public void success(Request request, Response<String> response) {
                // This is the same hook that submitEdit uses, so the view cannot tell whether a
                // new meeting or an edit succeeded.
                mView.goManager();
            }
        }).url("https://api.meeting.example/api-meeting/v1/feign/oa/meeting/sponsorMetting")
                .showProgress(mView.getContext())
                .post(request);
    }

    /**
     * 修改会议
     * @param request
     */
    @Override
    public void submitEdit(EditorMettingRequest request) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), new OnSuccessListener<Response<String>>() {//数据解析适配器
            @Override
            public void success(Request request, Response<String> response) {
                mView.goManager();
            }
        }).url("https://api.meeting.example/api-meeting/v1/feign/oa/meeting/editorMetting")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void showStartTime(MeetingBuiltActivity activity, TextView start_time) {
        // This is the same pattern MeetingCancelActivity uses to parse a meeting start time into a
        // timestamp.
        String dateFormat = "yyyy/MM/dd HH:mm";
        // The result goes only into the given TextView; the presenter stores nothing.
        DateSelectUtils.selectDate(activity, true, dateFormat, new DateSelectUtils.OnSelectDateListener() {
            @Override
            public void onSelect(String selectTime) {
                start_time.setText(selectTime);
            }
        });
    }

    @Override
    public void showEndTime(MeetingBuiltActivity activity, TextView end_time) {
        String dateFormat = "yyyy/MM/dd HH:mm";
        // Works like showStartTime for the end field; the two pickers do not read each other's
        // value.
        DateSelectUtils.selectDate(activity, true, dateFormat, new DateSelectUtils.OnSelectDateListener() {
            @Override
            public void onSelect(String selectTime) {
                end_time.setText(selectTime);
            }
        });
    }

    @Override
    public void showTimeRemind(MeetingBuiltActivity activity, TextView time_remind, List<SelectionModel> data) {
        // Defaults to the first row when no item is marked selected. If several are selected, the
        // last one wins because the loop keeps overwriting index, e.g. flags [false, true, true]
        // give index 2. An empty list yields an empty item array with index 0.
        int index = 0;
        MyWheelModel[] myWheelModels = new MyWheelModel[data.size()];
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                index = i;
            }
            // Each wheel entry carries the item's id so the OK callback can map the choice back to
            // the list.
            myWheelModels[i] = new MyWheelModel(data.get(i).getName(), data.get(i).getId());
        }
        ColumnWheelSingleDialog<MyWheelModel> columnWheelSingleDialog = new ColumnWheelSingleDialog<>(activity);
        columnWheelSingleDialog.show();
        columnWheelSingleDialog.setItems(myWheelModels);
        // Opens the wheel on the currently selected row.
        columnWheelSingleDialog.setSelected(index, 0, 0, 0, 0);
        // The wheel text is 17sp, converted to pixels for the current display.
        columnWheelSingleDialog.setTextSize(DensityUtils.sp2px(mView.getContext(), 17.0F));
        columnWheelSingleDialog.setItemVerticalSpace(2);
        columnWheelSingleDialog.setCancelButton("取消", new ColumnWheelSingleDialog.OnClickCallBack<MyWheelModel>() {
            @Override
            public boolean callBack(View view, MyWheelModel model) {
                return false;
            }
        });
        columnWheelSingleDialog.setOKButton("完成", new ColumnWheelSingleDialog.OnClickCallBack<MyWheelModel>() {
            @Override
            public boolean callBack(View view, MyWheelModel model) {
                // Rewrites every selection flag so that the item whose id matches the picked one
                // becomes selected and its name is shown. If ids repeat, each match is selected
                // and the last match's name stays in the TextView.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getId().equals(model.getId())) {
                        data.get(i).setSelected(true);
                        time_remind.setText(data.get(i).getName());
                    } else {
                        data.get(i).setSelected(false);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void getDetail(String id) {
        // GET request with the meeting id as the query parameter "id".
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MeetingDetailsBean>>() {
        }.getType(), new OnSuccessListener<Response<MeetingDetailsBean>>() {//数据解析适配器
            @Override
            public void success(Request request, Response<MeetingDetailsBean> response) {
                // A missing data object or participant list ends silently and leaves the view
                // unchanged.
                if (response.getData() == null) {
                    return;
                }
                if (response.getData().getQueryMettingUserParticipantVOS() == null) {
                    return;
                }
                // Only the participant list is passed on; other detail fields are not used here.
                mView.setConvener(response.getData().getQueryMettingUserParticipantVOS());
            }
        }).url("https://api.meeting.example/api-meeting/v1/feign/oa/meeting/selectMettingRecordByDataId")
                .showProgress(mView.getContext())
                .param("id", id)
                .get();
    }
}
