/*
 * Entry screen for meeting room settings, with one row that opens the time settings and one that
 * opens device management. On start it asks the presenter for permission codes. It makes the time
 * row visible only when the returned list contains one fixed code; no code here sets that row to
 * any other visibility.
 */
package com.brarerix.oa.meetingroom.roomsetting;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MeetingRoomSettingActivity extends BaseMVPActivity<MeetingRoomSettingContract.View, MeetingRoomSettingPresenter>
        implements MeetingRoomSettingContract.View, View.OnClickListener {

    private RelativeLayout rlTime;
    private RelativeLayout rlDevice;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_meeting_room_setting;
    }

    @Override
    protected void initView() {
        rlTime = (RelativeLayout) findViewById(R.id.rl_oa_meeting_setting_time);
        rlDevice = (RelativeLayout) findViewById(R.id.rl_oa_meeting_setting_device);
    }

    @Override
    protected void initData() {
        mPresenter.queryMeetingRoomPermission();
    }

    @Override
    public void queryMeetingRoomPermissionSuccess(List<QueryAppModelCodeResult> result) {
        // CollectionUtils.isEmpty treats null and empty alike, so either result leaves the time
        // row as the layout declares it.
        if (!CollectionUtils.isEmpty(result)) {
            for (QueryAppModelCodeResult queryAppModelCodeResult : result) {
                // TextUtils.equals accepts null, so an entry with no code simply does not match.
                // Several matching entries only set the same visibility again.
                if (TextUtils.equals(queryAppModelCodeResult.getCode(), "OA-M9-P29-E5")) {
                    rlTime.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void initListener() {
        rlTime.setOnClickListener(this);
        rlDevice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares against the ids of the rows found in initView, so clicks from any other view
        // fall through and do nothing.
        if (v.getId() == rlTime.getId()) {
            startActivity(MeetingRoomSettingTimeActivity.class);
        } else if (v.getId() == rlDevice.getId()) {
            startActivity(MeetingRoomDeviceSettingActivity.class);
        }

    }

    @Override
    protected String setTopBarTitle() {
        return "会议室设置";
    }
}
