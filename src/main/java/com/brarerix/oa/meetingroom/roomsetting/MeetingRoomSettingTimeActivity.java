/*
 * Shows and edits the meeting room booking schedule: a start hour, an end hour and a slot length.
 * initData loads the saved schedule into three text views and into mCurrentPeriod. Each later pick
 * writes one of these and then calls updateSchedule, which reads all three values back and posts
 * them. The text views therefore are the shared state between loading, picking and saving, and a
 * failed save reloads them from the server.
 */
package com.brarerix.oa.meetingroom.roomsetting;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.TimeUtils;
import com.brarerix.base.widget.NoPaddingTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.meetingroom.entity.MeetingRoomPeriod;
import com.brarerix.oa.meetingroom.entity.MeetingRoomSchedule;
import com.brarerix.oa.meetingroom.entity.UpdateMeetingRoomScheduleReq;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MeetingRoomSettingTimeActivity extends BaseMVPActivity implements View.OnClickListener {

    private NoPaddingTextView tvStartTime;
    private NoPaddingTextView tvEndTime;
    private NoPaddingTextView tvDurationTime;

    /**
     * Slot length code, taken from the loaded schedule or the last pick. While it is 0,
     * updateSchedule sends nothing.
     */
    private int mCurrentPeriod;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_meeting_room_time_setting;
    }

    @Override
    protected void initView() {
        tvStartTime = (NoPaddingTextView) findViewById(R.id.tv_oa_meeting_time_setting_start);
        tvEndTime = (NoPaddingTextView) findViewById(R.id.tv_oa_meeting_time_setting_end);
        tvDurationTime = (NoPaddingTextView) findViewById(R.id.tv_oa_meeting_time_setting_period);
    }

    @Override
    protected void initData() {
        findSchedule();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.rl_oa_setting_start_time).setOnClickListener(this);
        findViewById(R.id.rl_oa_setting_end_time).setOnClickListener(this);
        findViewById(R.id.rl_oa_setting_period_of_time).setOnClickListener(this);
    }

    /**
     * Opens an hour-only picker. The chosen hour, e.g. "09", is shown as "09:00", the same HH:mm
     * form that findSchedule shows and updateSchedule parses.
     */
    private void selectStartTime() {
        DateSelectUtils.selectDate(this, true, "HH", new DateSelectUtils.OnSelectDateListener() {
            @Override
            public void onSelect(String date) {
                tvStartTime.setText(date + ":00");
                // Each pick is saved at once, together with the other two values as they currently
                // stand on screen.
                updateSchedule();
            }
        });
    }

    /**
     * Same flow as selectStartTime, applied to the end hour.
     */
    private void selectEndTime() {
        DateSelectUtils.selectDate(this, true, "HH", new DateSelectUtils.OnSelectDateListener() {
            @Override
            public void onSelect(String date) {
                tvEndTime.setText(date + ":00");
                updateSchedule();
            }
        });
    }

    private void selectPeriod() {
        // The list is rebuilt on every call in a fixed order. The wheel index options1 therefore
        // maps straight to one entry of this list.
        List<MeetingRoomPeriod> list = new ArrayList<>();
        list.add(new MeetingRoomPeriod("15分钟", 53111));
        list.add(new MeetingRoomPeriod("30分钟", 53112));
        list.add(new MeetingRoomPeriod("1小时", 53113));
        OAUtils.showMeeingRoomPeriodDialog(this, list, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The entry's value, not its label, is what updateSchedule sends as the scheduled
                // type.
                mCurrentPeriod = list.get(options1).getVal();
                tvDurationTime.setText(list.get(options1).getName());
                updateSchedule();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_oa_setting_start_time) {
            selectStartTime();
        } else if (v.getId() == R.id.rl_oa_setting_end_time) {
            selectEndTime();
        } else if (v.getId() == R.id.rl_oa_setting_period_of_time) {
            selectPeriod();
        }
    }

    /**
     * Loads the saved schedule. Only a 200 reply with non-null data changes the screen; otherwise
     * the fields keep their current text and mCurrentPeriod keeps its value.
     */
    private void findSchedule() {
        HttpClient.request(getNetTag(), new TypeToken<Response<MeetingRoomSchedule>>() {
        }.getType(), (request, response) -> {
            if (response.getCode() == 200) {
                MeetingRoomSchedule data = response.getData();
                if (data == null) {
                    return;
                }
                // Set before the labels so that a later pick of either hour can be saved without
                // first picking a slot length.
                mCurrentPeriod = data.getScheduledType();
                String viewScheduledType = data.getViewScheduledType();
                tvDurationTime.setText(viewScheduledType);
                String beginTime = data.getBeginTime();
                String endTime = data.getEndTime();
                if (!TextUtils.isEmpty(beginTime)) {
                    // A time of eight characters, such as "09:00:00", is cut to its first five,
                    // "09:00". Any other length is shown unchanged.
                    if (beginTime.length() == 8) {
                        beginTime = beginTime.substring(0, 5);
                    }
                } else {
                    beginTime = null;
                }
                // A null or empty time is shown as an empty string.
                tvStartTime.setText(beginTime == null ? "" : beginTime);
                if (!TextUtils.isEmpty(endTime)) {
                    if (endTime.length() == 8) {
                        endTime = endTime.substring(0, 5);
                    }
                } else {
                    endTime = null;
                }
                tvEndTime.setText(endTime == null ? "" : endTime);
            }
        }).showProgress(this).url("https://api.example/api-meeting/v1/oa/meetingRoom/queryMeetingRoomScheduledSetting").get();
    }

    private void updateSchedule() {
        // Covers the case where no slot length is known yet, e.g. the screen has just opened and
        // the load has not returned, or it returned no data.
        if(mCurrentPeriod == 0) {
            return;
        }
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        // When the order check fails, the user is warned and nothing is sent, but the picked time
        // stays on screen until the next load.
        if(!DateSelectUtils.compHMTime(startTime, endTime)) {
            ToastUtils.show("结束时间不能早于开始时间");
            return;
        }
        // The trailing space separates date from time, so the date joined with "09:00" matches
        // "yyyy-MM-dd HH:mm". Both times are stamped on today's date.
        String todayStart = TimeUtils.dateToString(new Date(), "yyyy-MM-dd ");
        // The request carries timestamps parsed from the joined date and time, not the HH:mm text,
        // e.g. today's date plus "18:00" becomes 18:00 today.
        long beginTime = TimeUtils.dateToStamp(todayStart + startTime, "yyyy-MM-dd HH:mm");
        long endTimeL = TimeUtils.dateToStamp(todayStart + endTime, "yyyy-MM-dd HH:mm");
        UpdateMeetingRoomScheduleReq req = new UpdateMeetingRoomScheduleReq();
        req.setBeginTime(beginTime);
        req.setEndTime(endTimeL);
        req.setScheduledType(mCurrentPeriod);
        // Object is the reply data type because only the code is checked, and a 200 only shows a
        // toast.
        HttpClient.request(getNetTag(), new TypeToken<Response<Object>>() {}.getType(), (request, response) -> {
            if(response.getCode() == 200) {
                ToastUtils.show("更新成功");
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure error) {
                // reload the saved schedule so the screen shows the server state again
                findSchedule();
            }
        }).showProgress(this).url("https://api.example/api-meeting/v1/oa/meetingRoom/setMeetingRoomScheduled").post(req);
    }

    @Override
    protected String setTopBarTitle() {
        return "会议室管理";
    }
}
