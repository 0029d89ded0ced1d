/*
 * Shows a schedule reminder as a full-width dialog pinned to the top of the screen. The
 * constructor sizes the window, binds the views, requests the schedule detail, fills in the
 * reminder text from the push message and wires up both buttons. The push message's team id serves
 * as the schedule id, both for the detail request and for opening the detail screen.
 */
package com.brarerix.oa.schedule.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.PushMessage.MsgContent;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.schedule.detail.ScheduleDetailActivity;
import com.brarerix.oa.schedule.modle.result.ScheduleDetailModel;
import com.google.gson.reflect.TypeToken;

public class ScheduleRemindDialog extends BaseDialog implements View.OnClickListener {
    private TextView strRemind;
    private TextView title;
    private TextView time;
    private TextView toDetail; //前往详情
    private TextView know;//知道了
    /**
     * Push payload that supplies the reminder text and the id used for the detail query and for
     * navigation.
     */
    private MsgContent msgContentSchedule;
    /**
     * Kept so the detail activity can be started from the click handler after the dialog is
     * dismissed.
     */
    private Context context;

    public ScheduleRemindDialog(Context context, MsgContent msgContentSchedule, String netTag) {
        super(context, R.layout.oa_schedule_remind);
        this.context = context;
        this.msgContentSchedule = msgContentSchedule;
        setWidthHeight();
        // initView must run before getDetail, initData and initListener, because the response
        // callback writes title and time and the other two dereference the bound views.
        initView();
        getDetail(netTag, String.valueOf(msgContentSchedule.getTeamId()), SharedUtils.getUserId());
        initData();
        initListener();
    }

    private void initData() {

        strRemind.setText(msgContentSchedule.getImContent());

    }

    private void initListener() {
        know.setOnClickListener(this);
        toDetail.setOnClickListener(this);

    }

    private void initView() {
        strRemind = (TextView) findViewById(R.id.oa_schedule_remind_strRemind);
        title = (TextView) findViewById(R.id.oa_schedule_remind_title);
        time = (TextView) findViewById(R.id.oa_schedule_remind_time);
        know = (TextView) findViewById(R.id.oa_schedule_remind_know);
        toDetail = (TextView) findViewById(R.id.oa_schedule_remind_detail);
    }

    private void setWidthHeight() {
        Window window = this.getWindow();
        if (window != null) {
            //dialog显示在顶部
            window.setGravity(Gravity.TOP);
            //添加动画
            window.setWindowAnimations(R.style.TopAnimStyle);
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置横向全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Applying the edited params through onWindowAttributesChanged makes the dialog span
            // the full width while its height follows the content; if there is no window, nothing
            // changes.
            this.onWindowAttributesChanged(lp);
        }
    }


    /**
     * Fetches the schedule by id for the given user, with a progress indicator, and hands the
     * response payload straight to setDetail.
     */
    public void getDetail(String netTag, String scheduleId, String userId) {
        HttpClient
                .request(netTag,
                        new TypeToken<Response<ScheduleDetailModel>>() {
                        }.getType(),
                        (Request request, Response<ScheduleDetailModel> response) -> {
                            setDetail(response.getData());
                        }
                ).url("https://oa-api.example/api-schedule/v1/feign/oa/schedule/querySchedule").showProgress(getContext())
                .get(scheduleId, userId);
    }

    private void setDetail(ScheduleDetailModel data) {
        title.setText(data.getScheduleTitle());
        time.setText(data.getBeginEndTime());
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog; only the detail button then opens ScheduleDetailActivity.
        if (v.getId() == know.getId()) {
            this.dismiss();
        } else if (v.getId() == toDetail.getId()) {
            this.dismiss();

            Intent intent = new Intent(context, ScheduleDetailActivity.class);
            Bundle bundle = new Bundle();
            // The id is stored inside a Bundle under the extra key schedule_detail_activity, so
            // the detail screen must read that bundle first and then scheduleDetailId from it.
            bundle.putString("scheduleDetailId", String.valueOf(msgContentSchedule.getTeamId()));
            intent.putExtra("schedule_detail_activity", bundle);
            context.startActivity(intent);


        }
    }
}
