/*
 * Shows one user's follow-up counts in four categories, plus a total, over a date range. initData
 * reads the intent extras and settles the date range. requestList then builds an AddRecordDTO and
 * hands it to the presenter, which calls back requestListSuccess to fill the four count tiles and
 * the header. Tapping a tile opens the matching record list and passes on the same day range, the
 * shown user and the monitor bean. intentStartTime and intentEndTime are therefore shared by the
 * initial load and every tile click.
 */
package com.brarerix.crm.record.follow.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.MonitorVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.PersonalFollowRecordVO;
import com.brarerix.crm.record.chance.ChanceRecordActivity;
import com.brarerix.crm.record.consumer.ConsumerRecordActivity;
import com.brarerix.crm.record.order.OrderRecordActivity;
import com.brarerix.crm.record.thread.ThreadRecordActivity;
import com.brarerix.mvp.BaseMVPActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonalFollowRecordActivity extends BaseMVPActivity<PersonalFollowRecordContract.View,
        PersonalFollowRecordPresenter> implements
        PersonalFollowRecordContract.View, View.OnClickListener {
    /**
     * 顶部条
     */
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private ImageView mImgRightTop;
    private TextView mTvTime;
    private TextView mTvThread;
    private TextView mTvChance;
    private TextView mTvConsumer;
    private TextView mTvOrder;
    private TextView mTvNumber;
    /**
     * Taken from the "flag" extra (default 0) and sent unchanged as the request type.
     */
    private int flag;
    private String title;
    private String name;
    /**
     * Query bounds built from intentStartTime/intentEndTime with times of day appended; they are
     * only valid after initData has run.
     */
    private String start;
    private String end;
    /**
     * Day strings in yyyy-MM-dd; these, not start/end, are forwarded to the child screens, which
     * append their own times.
     */
    private String intentStartTime;
    private String intentEndTime;
    /**
     * User whose follow-ups are shown; when empty, requestList falls back to the logged-in user.
     */
    private String userId;
    /**
     * The value 2 makes the monitor bean's dates take priority over the start_time/end_time
     * extras.
     */
    private int sourceCode;
    private List<String> createByList = new ArrayList<>();
    /**
     * Parcelable passed in under "bean" and forwarded untouched to each child screen.
     */
    private MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean
            .BusinessDataVOListBean.ValueBean monitorValue;


    @Override
    protected int getLayoutId() {
        return R.layout.record_activity_personal_follow;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mImgRightTop = findViewById(R.id.img_right_top);
        mTvNumber = findViewById(R.id.tv_number);
        mTvTime = findViewById(R.id.tv_time);
        mTvThread = findViewById(R.id.tv_thread);
        mTvChance = findViewById(R.id.tv_chance);
        mTvConsumer = findViewById(R.id.tv_consumer);
        mTvOrder = findViewById(R.id.tv_order);
    }

    @Override
    protected void initData() {
        // The layout draws its own header row, so the base top bar is hidden.
        getTopbarView().hideTopBar();
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        createByList = (List<String>) getIntent().getSerializableExtra("department_user_list");
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag", 0);
        name = getIntent().getStringExtra("name");
        userId = getIntent().getStringExtra("id");
        sourceCode = getIntent().getIntExtra("source_code", 0);

        // With no name, a generic title is shown; otherwise the name is prefixed to the same
        // suffix.
        if (TextUtils.isEmpty(name)) {
            mTvTitleTop.setText("相关跟进");
        } else {
            mTvTitleTop.setText(name + "跟进");
        }

        intentStartTime = getIntent().getStringExtra("start_time");
        intentEndTime = getIntent().getStringExtra("end_time");
        monitorValue = getIntent().getParcelableExtra("bean");

        // When opened with source code 2, the monitor bean's deep params override the intent
        // dates, but only if both the bean and its params are present.
        if (sourceCode == 2) {
            if (monitorValue != null && monitorValue.getDeepParams() != null) {
                intentStartTime = monitorValue.getDeepParams().getTimeBegin();
                intentEndTime = monitorValue.getDeepParams().getTimeEnd();
            }
        }
        // If either end is missing, the whole current month is used, from its first day to its
        // last, both in yyyy-MM-dd.
        if (TextUtils.isEmpty(intentStartTime) || TextUtils.isEmpty(intentEndTime)) {
            String currDate = DateSelectUtils.getCurrDate("yyyy-MM-dd");
            intentStartTime = DateSelectUtils.getFirstDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
            intentEndTime = DateSelectUtils.getLastDayOfMonth(currDate, "yyyy-MM-dd", "yyyy" +
                    "-MM-dd");
        }
        // Converts for display only, e.g. a yyyy-MM-dd day becomes MM/dd; the request keeps the
        // full form.
        String startDay = DateSelectUtils.format2format(intentStartTime, "yyyy-MM-dd", "MM/dd");
        String endDay = DateSelectUtils.format2format(intentEndTime, "yyyy-MM-dd", "MM/dd");
        // A single-day range shows one MM/dd; otherwise it shows "MM/dd-MM/dd".
        if (TextUtils.equals(intentStartTime, intentEndTime)) {
            mTvTime.setText(startDay);
        } else {
            mTvTime.setText(String.format("%s-%s", startDay, endDay));
        }
        // Appending the first and last second makes both end days count in full.
        start = intentStartTime + " 00:00:00";
        end = intentEndTime + " 23:59:59";

        // Runs last because it reads start, end, flag, createByList and userId, all set above.
        requestList(true);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mTvThread.setOnClickListener(this);
        mTvChance.setOnClickListener(this);
        mTvConsumer.setOnClickListener(this);
        mTvOrder.setOnClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "跟进管理";
    }

    @Override
    public void onClick(View v) {
        // Each tile opens its record list with flag 2, the same day range, a one-element user list
        // holding userId, and the monitor bean; only the title and source code differ.
        if (v.getId() == mImgBack.getId()) {
            finish();
        } else if (v.getId() == mTvThread.getId()) {
            Intent intent = new Intent(this, ThreadRecordActivity.class);
            intent.putExtra("source_code", 1);
            intent.putExtra("flag", 2);
            intent.putExtra("start_time", intentStartTime);
            intent.putExtra("end_time", intentEndTime);
            intent.putExtra("title", "跟进线索");
            List<String> list = new ArrayList<>();
            list.add(userId);
            intent.putExtra("department_user_list", (Serializable) list);
            intent.putExtra("bean", monitorValue);
            startActivity(intent);
        } else if (v.getId() == mTvChance.getId()) {
            Intent intent = new Intent(this, ChanceRecordActivity.class);
            intent.putExtra("source_code", 1);
            intent.putExtra("flag", 2);
            intent.putExtra("start_time", intentStartTime);
            intent.putExtra("end_time", intentEndTime);
            intent.putExtra("title", "跟进商机");
            List<String> list = new ArrayList<>();
            list.add(userId);
            intent.putExtra("department_user_list", (Serializable) list);
            intent.putExtra("bean", monitorValue);
            startActivity(intent);
        } else if (v.getId() == mTvConsumer.getId()) {
            Intent intent = new Intent(this, ConsumerRecordActivity.class);
            intent.putExtra("source_code", 1);
            intent.putExtra("flag", 2);
            intent.putExtra("start_time", intentStartTime);
            intent.putExtra("end_time", intentEndTime);
            intent.putExtra("title", "跟进客户");
            List<String> list = new ArrayList<>();
            list.add(userId);
            intent.putExtra("department_user_list", (Serializable) list);
            intent.putExtra("bean", monitorValue);
            startActivity(intent);
        } else if (v.getId() == mTvOrder.getId()) {
            Intent intent = new Intent(this, OrderRecordActivity.class);
            // The order list is the only one given source code 2; the other three receive 1.
            intent.putExtra("source_code", 2);
            intent.putExtra("flag", 2);
            intent.putExtra("start_time", intentStartTime);
            intent.putExtra("end_time", intentEndTime);
            intent.putExtra("title", "跟进订单");
            List<String> list = new ArrayList<>();
            list.add(userId);
            intent.putExtra("department_user_list", (Serializable) list);
            intent.putExtra("bean", monitorValue);
            startActivity(intent);
        }
    }

    /**
     * No paging is used here: the DTO has no page fields and the presenter is always told this is
     * the first page.
     */
    private void requestList(boolean showProgress) {
        AddRecordDTO dto = new AddRecordDTO();
        dto.setTeamId(SharedUtils.getCompanyId());
        dto.setQueryTimeStart(start);
        dto.setQueryTimeEnd(end);
        dto.setType(flag);
        dto.setUserIds(createByList);
        // Falls back to the logged-in user's id when no user was passed in.
        if (TextUtils.isEmpty(userId)) {
            dto.setUserId(SharedUtils.getUserId());
        } else {
            dto.setUserId(userId);
        }
        // Both flags are passed through to the presenter, which echoes the first back in the
        // success callback.
        mPresenter.requestList(true, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean isFirstPage, PersonalFollowRecordVO personalFollowRecordVO) {
        // A null body leaves the tiles and header unchanged.
        if (personalFollowRecordVO == null) {
            return;
        }
        // Each count is shown with a per-time suffix appended.
        mTvThread.setText(personalFollowRecordVO.getClueNum() + "次");
        mTvChance.setText(personalFollowRecordVO.getChanceNum() + "次");
        mTvConsumer.setText(personalFollowRecordVO.getCustomerNum() + "次");
        mTvOrder.setText(personalFollowRecordVO.getOrderNum() + "次");
        // Header reads as the incoming title followed by the total in parentheses.
        mTvNumber.setText(title + "(" + personalFollowRecordVO.getSumNumber() + ")");
    }

    @Override
    public void requestListFailure() {

    }
}
