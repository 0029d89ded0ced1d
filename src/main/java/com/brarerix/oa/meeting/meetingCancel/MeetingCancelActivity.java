/*
 * Screen for cancelling a meeting with a written reason. initData reads the meeting id, user,
 * company and start time from a Bundle stored in the launching Intent under the ACTIVITY key. A
 * text watcher keeps a character counter up to date. The submit click fills a MeetingCancelRequest
 * and hands it to the presenter only while the current minute is not past the meeting start. The
 * presenter then posts the request and opens the meeting list on success.
 */
package com.brarerix.oa.meeting.meetingCancel;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.model.request.MeetingCancelRequest;
import com.brarerix.oa.schedule.util.DateUtil;
import com.hjq.toast.ToastUtils;

public class MeetingCancelActivity extends BaseMVPActivity<MeetingCancelContract.View, MeetingCancelPresenter> implements MeetingCancelContract.View, View.OnClickListener {

    /**
     * Key of the Bundle extra that callers must put in the Intent; every input of this screen is
     * read from that Bundle.
     */
    public static final String ACTIVITY = "meeting_cancel_activity";

    private EditText reason;
    private TextView reason_length;
    private NoDoubleClickButton submit;

    private String meetingId;
    private String userId;
    private String companyId;

    //开始日期
    private String startDate;
    //当前日期
    private String currentDate;
    /**
     * Epoch values from DateSelectUtils.timeToStamp, recomputed on each submit click.
     */
    private long startTime;
    private long currentTime;

    /**
     * One request object is reused across clicks, and each click overwrites all four of its
     * fields.
     */
    private MeetingCancelRequest meetingCancelRequest = new MeetingCancelRequest();

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_meeting_cancel;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_meeting_cancel);
    }

    /**
     * Left empty because nothing on this screen calls skip; navigation after success happens in
     * the presenter.
     */
    @Override
    public void skip() {

    }

    @Override
    protected void initView() {
        reason = findViewById(R.id.oa_activity_meeting_cancel_reason);
        reason_length = findViewById(R.id.oa_activity_meeting_cancel_tv_reason_length);
        submit = findViewById(R.id.oa_activity_meeting_cancel_submit);
    }

    @Override
    protected void initData() {
        // Precondition: callers must supply this Bundle extra, since all four values are read from
        // it.
        Bundle bundle = getIntent().getBundleExtra(MeetingCancelActivity.ACTIVITY);
        meetingId = bundle.getString("meeting_id");
        userId = bundle.getString("userId");
        companyId = bundle.getString("companyId");
        // Expected in yyyy/MM/dd HH:mm form, because onClick parses it with that pattern.
        startDate = bundle.getString("startTime");
    }

    @Override
    protected void initListener() {
        submit.setOnClickListener(this);
        reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length out of 1000, e.g. "meeting" gives 7/1000. The
                // background turns white once any text is entered and stays white if the text is
                // cleared.
                if (s.toString().length() > 0) {
                    reason.setBackgroundColor(Color.WHITE);
                    reason_length.setText(s.toString().length() + "/1000");

                } else {
                    reason_length.setText("0" + "/1000");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == submit.getId()) {
            meetingCancelRequest.setId(meetingId);
            meetingCancelRequest.setUserId(userId);
            meetingCancelRequest.setCompanyId(companyId);
            // The reason is trimmed before sending, so the counter can show more characters than
            // are sent.
            meetingCancelRequest.setMettingChangeContent(reason.getText().toString().trim());

            // The current time is formatted and then parsed with the same pattern as the start
            // time, so both timestamps are cut to the minute and compare like for like.
            currentDate = DateUtil.getCurrDate("yyyy/MM/dd HH:mm");

            currentTime = DateSelectUtils.timeToStamp(currentDate, "yyyy/MM/dd HH:mm");
            startTime = DateSelectUtils.timeToStamp(startDate, "yyyy/MM/dd HH:mm");

            // Cancelling is allowed up to and including the start minute: with a start of 09:30,
            // submitting at 09:30 gives equal stamps and sends the request, while at 09:31 the
            // limit toast appears instead.
            if (currentTime <= startTime) {
                mPresenter.submit(meetingCancelRequest);
            } else {
                ToastUtils.show(getString(R.string.oa_meeting_cancel_limit));
            }
        }
    }
}
