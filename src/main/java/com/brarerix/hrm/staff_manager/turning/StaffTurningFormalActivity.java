/*
 * Screen for recording an employee's actual 转正 date. The caller passes the employee's user_id and
 * an optional TYPE extra, and initData asks TurningPresenter for the employee's name and hire
 * date. These come back through requestDetailDataSuccess and fill the header fields. The user
 * picks a date with DateSelectUtils, and the confirm button checks it against the hire date before
 * sending a PositiveDTO. On success the screen posts GroupEvent and StaffSaveVO on EventBus and
 * closes, and unless TYPE is 1 a top-bar menu also links to the leave and edit-profile screens for
 * the same user.
 */
package com.brarerix.hrm.staff_manager.turning;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.BaseDialog;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.hrm.R;
import com.brarerix.hrm.event.GroupEvent;
import com.brarerix.hrm.model.PositiveDTO;
import com.brarerix.hrm.model.PositiveDetailData;
import com.brarerix.hrm.model.StaffSaveVO;
import com.brarerix.hrm.staff_manager.edit.EditStaffInfoActivity;
import com.brarerix.hrm.staff_manager.leave.StaffLeaveActionActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 转正
 */

public class StaffTurningFormalActivity extends BaseMVPActivity<TurningContract.View, TurningPresenter> implements TurningContract.View, View.OnClickListener, BottomDialog.OnListener, DateSelectUtils.OnSelectDateListener {
    private TextView mTvFormalDate;
    private TextView mTvStaffName;
    private TextView mTvStaffJoinDate;
    private EditText mEtRemake;
    /**
     * Read once in getBundle and reused for the detail request, the submitted DTO and both menu
     * targets; it is not null-checked.
     */
    private String userId;
    private String remake;
    /**
     * Any value other than 1, including the default 0 when the extra is absent, shows the top-bar
     * menu; 1 only changes the remark hint.
     */
    private int type = 0;
    /**
     * Menu labels; their order matches the position checks in onSelected, where 0 opens the leave
     * screen and 1 the edit screen.
     */
    private static final String[] ARRAYS = {"\n离职", "编辑个人档案"};

    @Override
    public void getBundle() {
        userId = getIntent().getStringExtra("user_id");
        type = getIntent().getIntExtra("TYPE", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_staff_turning_formal;
    }

    @Override
    protected void initView() {
        mTvFormalDate = findViewById(R.id.tv_formaling_date);
        mTvStaffName = findViewById(R.id.tv_formaling_staff_name);
        mTvStaffJoinDate = findViewById(R.id.tv_staff_join_date);
        mEtRemake = findViewById(R.id.et_remake);
        if (type == 1) {
            mEtRemake.setHint("请输入");
        } else {
            getTopbarView().rightIcon(R.drawable.ic_right_more).rightIcon(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new BottomDialog.Builder(StaffTurningFormalActivity.this, false)
                            .setCancel("取消")
                            .setList(ARRAYS)
                            .setListener(StaffTurningFormalActivity.this)
                            .setGravity(Gravity.BOTTOM)
                            .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                            .show();
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Relies on getBundle having already set userId; the result arrives later through
        // requestDetailDataSuccess, so the name and hire-date fields stay empty until then.
        mPresenter.requestDetailData(userId);
    }

    @Override
    protected void initListener() {
        mTvFormalDate.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }


    @Override
    protected String setTopBarTitle() {
        return "办理转正";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_formaling_date) {//转正日期
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", this);
        } else if (id == R.id.btn_confirm) {//确定
            if (TextUtils.isEmpty(mTvFormalDate.getText())) {
                ToastUtils.show("请选择实际转正日期");
                return;
            }
            // The comparison is skipped while the hire date is empty, for example before the
            // detail response arrives or when it carried no data. Both strings are parsed with the
            // same pattern, so a hire date later than the chosen date is rejected and an equal
            // date passes.
            if (!TextUtils.isEmpty(mTvStaffJoinDate.getText().toString())) {
                if (DateSelectUtils.timeToStamp(mTvStaffJoinDate.getText().toString(), "yyyy-MM-dd") > DateSelectUtils.timeToStamp(mTvFormalDate.getText().toString(), "yyyy-MM-dd")) {
                    ToastUtils.show("转正日期不得大于入职日期");
                    return;
                }
            }
            PositiveDTO dto = new PositiveDTO();
            dto.setUserId(userId);
            // The date is sent as the timestamp DateSelectUtils parses from the yyyy-MM-dd text,
            // not as the displayed string.
            dto.setPositiveTime(DateSelectUtils.timeToStamp(mTvFormalDate.getText().toString(), "yyyy-MM-dd"));
            mPresenter.requestTurning(dto);
        }
    }

    @Override
    public void onSelect(String date) {
        mTvFormalDate.setText(date);
    }

    @Override
    public void onSelected(Dialog dialog, int position, String item) {
        Intent intent = new Intent();
        intent.putExtra("user_id", userId);
        if (position == 0) {
            // Only the leave screen receives the displayed name, which is empty if the detail data
            // has not loaded.
            intent.putExtra("name", mTvStaffName.getText().toString());
            startActivity(intent, StaffLeaveActionActivity.class);
        } else if (position == 1) {
            startActivity(intent, EditStaffInfoActivity.class);
        }
    }

    @Override
    public void onCancel(Dialog dialog) {

    }

    @Override
    public void requestTurningSuccess() {
        ToastUtils.show("办理转正成功");
        // Both events are posted before finish; which screens react depends on their EventBus
        // subscribers.
        EventBus.getDefault().post(new GroupEvent());
        EventBus.getDefault().post(new StaffSaveVO());
        finish();
    }

    @Override
    public void requestDetailDataSuccess(PositiveDetailData positiveDetailData) {
        // A null payload leaves the name and hire date empty, which also disables the hire-date
        // check in onClick.
        if (positiveDetailData != null) {
            mTvStaffName.setText(positiveDetailData.getUserName());
            // The server value is read as yyyy-MM-dd HH:mm:ss and cut to yyyy-MM-dd, the same
            // pattern onClick parses when it compares dates.
            mTvStaffJoinDate.setText(DateSelectUtils.format2format(positiveDetailData.getEmployeeHiredate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
    }

}
