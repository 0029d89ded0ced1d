/*
 * Loads leave types, draft data, last-submission data, image uploads and approval-process settings
 * from the server, and drives the pickers for leave type and half-day dates. Every result goes
 * back to the bound view through its success callbacks. queryDraft falls back to queryLast when no
 * draft is returned or the request fails. A failed process-settings query falls back to
 * queryDraft. saveData sends the same request body to either the submit endpoint or the draft
 * endpoint, chosen by isSubmit.
 */
package com.brarerix.oa.approval.leave;

import com.brarerix.base.dialog.DateTimeWheel2Dialog;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.wheel.dialog.ColumnWheelSingleDialog;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.meeting.model.MyWheelModel;
import com.brarerix.oa.meeting.model.SelectionModel;
import com.brarerix.oa.model.request.approval.AddLeaveDTO;
import com.brarerix.oa.model.result.HolidayType;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftLeaveVO;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LeavePresenter extends BasePresenterImpl<LeaveContract.View> implements LeaveContract.Presenter {

    /**
     * 查询请假类型
     */
    public void queryLeaveType() {
        // Runs a GET with the company id and a progress dialog, then builds one SelectionModel per
        // returned holiday type.
        HttpClient
                .<List<HolidayType>>request(mView.getNetTag(), new TypeToken<Response<List<HolidayType>>>() {
                            }.getType()
                        , (tag, t) -> {
                            List<SelectionModel> typeList = new ArrayList<>();
                            for (HolidayType item : t.getData()) {
                                // Each entry starts unselected and keeps the name, id and the unit
                                // and duration codes. Days, the balance flag and the spell name
                                // are copied on the next lines. An empty response gives the view
                                // an empty list.
                                SelectionModel selectionModel = new SelectionModel(item.getHolidayName(), item.getId(), item.getHolidayUnitCode(),
                                        item.getHolidayDurationCalculateCode(), false);
                                selectionModel.setDays(item.getDays());
                                selectionModel.setIsEnabledHolidayBalance(item.getIsEnabledHolidayBalance());
                                selectionModel.setHolidaySpellName(item.getHolidaySpellName());
                                typeList.add(selectionModel);
                            }
                            mView.queryLeaveTypeSuccess(typeList);
                        })
                .url("https://api.example/api-attendance/v1/feign/oa/attendance/holiday/queryHolidays")
                .showProgress(mView.getContext())
                .get(SharedUtils.getCompanyId());
    }

    /**
     * 显示请假类型弹框
     */
    public void showLeaveTypeDialog(List<SelectionModel> typeList) {
        // The wheel shows each type's spell name and keeps its id, so the OK handler can match the
        // choice back to typeList by id.
        MyWheelModel[] selectionModels = new MyWheelModel[typeList.size()];
        int init = 0;
        for (int i = 0; i < typeList.size(); i++) {
            // If several entries are flagged, the last one wins. If none is, the wheel starts at
            // index 0.
            if (typeList.get(i).isSelected()) {
                init = i;
            }
            selectionModels[i] = new MyWheelModel(typeList.get(i).getHolidaySpellName(), typeList.get(i).getId());
        }
        ColumnWheelSingleDialog dialog = new ColumnWheelSingleDialog<MyWheelModel>(mView.getContext());
        dialog.show();
        dialog.setItems(selectionModels);
        dialog.setSelected(init, 0, 0, 0, 0);
        dialog.setTextSize(DensityUtils.sp2px(mView.getContext(), 17f));
        dialog.setItemVerticalSpace(2);
        dialog.setCancelButton("取消", (ColumnWheelSingleDialog.OnClickCallBack<MyWheelModel>) (v, model) -> false);
        // A null model leaves the list untouched. Otherwise exactly the entries whose id matches
        // are marked selected and reported to the view, and all others are cleared, so typeList
        // keeps the selection for the next time the dialog opens.
        dialog.setOKButton("确认", (ColumnWheelSingleDialog.OnClickCallBack<MyWheelModel>) (v, model) -> {
            if (model == null) return false;
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getId().equals(model.getId())) {
                    typeList.get(i).setSelected(true);
                    mView.selectLeaveTypeSuccess(typeList.get(i));
                } else {
                    typeList.get(i).setSelected(false);
                }
            }
            return false;
        });
    }

    /**
     * 选择半日时间弹框
     */
    public void showTimeHalfDayDialog(int flag, int showFlag) {
        // The selectable range starts at January 1, 00:00, ten years before the current year.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.YEAR, start.get(Calendar.YEAR) - 10);
        start.set(Calendar.MONTH, 0);
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        Date startData = start.getTime();

        // The range ends at December 30, 00:00, ten years after the current year.
        Calendar end = Calendar.getInstance();
        end.set(Calendar.YEAR, end.get(Calendar.YEAR) + 10);
        end.set(Calendar.MONTH, 11);
        end.set(Calendar.DAY_OF_MONTH, 30);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        Date endData = end.getTime();

        DateTimeWheel2Dialog dateDialog = new DateTimeWheel2Dialog(mView.getContext());
        dateDialog.show();
        // Maps caller flags 1 to 4 onto dialog modes 0 to 3, and any other value onto mode 4. For
        // example, flag 3 gives configShowUI(2).
        switch (flag) {
            case 1:
                flag = 0;
                break;
            case 2:
                flag = 1;
                break;
            case 3:
                flag = 2;
                break;
            case 4:
                flag = 3;
                break;
            default:
                flag = 4;
                break;
        }
        dateDialog.configShowUI(flag);
        dateDialog.setCancelButton("取消", null);
        // The picked date is formatted as yyyy/MM/dd. An extra value of 0 means the morning half
        // and any other value the afternoon half. showFlag is passed back unchanged so the view
        // can tell which field asked.
        dateDialog.setOKButton("完成", (v, date, extra) -> {
            String time = DateSelectUtils.dateToTime("yyyy/MM/dd", date);
            String halfDay = extra == 0 ? "上午" : "下午";
            mView.selectHalfDayDateSuccess(date.getTime(), time, halfDay, showFlag);
            return false;
        });
        dateDialog.setDateArea(startData, endData, true);
        // The wheel opens on the current date.
        dateDialog.updateSelectedDate(new Date());
    }

    @Override
    public void queryDraft(String processTypeId, boolean skipLastSubmit) {
        // On success, a non-null draft goes to the view. A null response or null data, like a
        // failed request, falls through to queryLast with the same skip flag.
        HttpClient
                .request(
                        mView.getNetTag(),
                        new TypeToken<Response<DraftLeaveVO>>() {
                        }.getType(),
                        (tag, t) -> {
                            if (t != null && t.getData() != null) {
                                mView.queryDraftSuccess(t.getData());
                            } else {
                                queryLast(skipLastSubmit);
                            }
                        })
                .onFailure(failure -> queryLast(skipLastSubmit))
                .url("https://api.example/api-approve/v1/oa/approve/public/queryDraft")
                .showProgress(mView.getContext())
                .get("1565750481490059", SharedUtils.getUserId());
    }

    @Override
    public void queryLast(boolean skipLastSubmit) {
        // When skipLastSubmit is true, nothing is queried and the view gets no callback.
        if (skipLastSubmit) return;
        OAUtils.queryLastSubmit(
                mView.getContext(),
                mView.getNetTag(),
                "1565750481490059",
                new OAUtils.OnQueryLastApprovalListener() {
                    @Override
                    public void onSuccess(ApprovesAndRecipientVO result) {
                        // A failure is ignored, so the view only hears about successful lookups.
                        mView.queryLastSuccess(result);
                    }

                    @Override
                    public void onFailure() {
                    }
                }
        );
    }

    @Override
    public void uploadImage(boolean isSubmit, List<ImageResultModel> images) {
        // isSubmit is captured and handed back with the uploaded images, so the view can tell
        // whether the upload is part of a submit or a draft save.
        OAUtils.uploadImage(
                mView.getContext(),
                mView.getNetTag(),
                images,
                images1 -> mView.uploadImageSuccess(isSubmit, images1)
        );
    }

    @Override
    public void saveData(boolean isSubmit, AddLeaveDTO leaveDTO) {
        // The request is built first so its endpoint can be picked by isSubmit before showProgress
        // and the POST are applied.
        Request request = HttpClient
                .request(
                        mView.getNetTag(),
                        new TypeToken<Response<String>>() {}.getType(),
                        (tag, t) -> {
                            // A submit passes the returned string, reported to the view as the log
                            // id. A draft save only shows a toast.
                            if (isSubmit) {
                                mView.submitSuccess(t.getData());
                            } else {
                                ToastUtils.show("保存草稿成功");
                            }
                        });
        if (isSubmit) {
            request.url("https://api.example/api-approve/v1/oa/approve/attendance/saveLeave");
        } else {
            request.url("https://api.example/api-approve/v1/oa/approve/attendance/saveLeaveDraft");
        }
        request
                .showProgress(mView.getContext())
                .post(leaveDTO);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String processTypeId) {
        // The returned data, null included, goes straight to the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
            }.getType(), (tag, t) -> {
                    CustomApprovesAndRecipientVo result = t.getData();
                    mView.queryCustomReviewerAndRecipientsByTypeId(result);

                })
                .url("https://api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure(failure -> queryDraft(processTypeId, false))
                .showProgress(mView.getContext())
                .get(processTypeId);
    }
}
