/*
 * Lets the user pick a task urgency level and a start and end date, then returns them to the
 * caller in a TaskFilterBean. The bean comes in through the "task_filter" extra, or is created
 * with urgency 0. Grid taps write the chosen level into it, and the date picker callback checks
 * and stores each bound. The confirm button copies those bounds into the bean and finishes with a
 * result under "task_filter_data". mSelectTimeType records which bound the open picker is editing.
 */
package com.brarerix.oa.task.task_manage;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.TaskFilterBean;
import com.brarerix.oa.model.TaskFilterLevelBean;
import com.brarerix.oa.task.adapter.FilterTaskLevelAdapter;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FilterTaskActivity extends BaseMVPActivity
        implements View.OnClickListener, DateSelectUtils.OnSelectDateListener {
    /**
     * 1 means the picker result is the start date and 2 the end date. onClick sets it before each
     * picker opens, and onSelect treats any value other than 1 as the end date.
     */
    private int mSelectTimeType = 1;
    private TextView mTvStart;
    private TextView mTvEnd;
    private NoDoubleClickTextView mTvCancel;
    private NoDoubleClickTextView mTvQueding;
    private RecyclerView mRvFilterLevel;
    private RelativeLayout mRlStart;
    private RelativeLayout mRlEnd;
    /**
     * Holds the picked day plus a time suffix; both bounds stay null until picked, so confirming
     * without picking sends null bounds.
     */
    private String start_time;
    private String end_time;
    private FilterTaskLevelAdapter mFilterAdapter;
    private TaskFilterBean mFilterBean;
    /**
     * These suffixes turn a picked day into the first second of that day for the start bound and
     * the last second for the end bound.
     */
    private static final String startTimeHouZhui = " 00:00:00";
    private static final String endTimeHouZhui = " 23:59:59";
    private static final ThreadLocal<SimpleDateFormat> SDF_THREAD_LOCAL = new ThreadLocal<>();

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_filter_task;
    }

    @Override
    protected void initView() {
        mTvStart = (TextView)findViewById(R.id.tv_start);
        mRlStart = (RelativeLayout)findViewById(R.id.rl_start);
        mTvEnd = (TextView)findViewById(R.id.tv_end);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvQueding = findViewById(R.id.tv_queding);
        mRvFilterLevel = findViewById(R.id.rv_filter_level_task);
        mRvFilterLevel.setLayoutManager(new GridLayoutManager(this, 3));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRlEnd = (RelativeLayout)findViewById(R.id.rl_end);
    }

    @Override
    protected void initData() {
        // A missing extra yields a new bean with urgency 0, the same ID as the "全部" entry below.
        if ((mFilterBean = (TaskFilterBean) getIntent().getSerializableExtra("task_filter"))==null){
            mFilterBean = new TaskFilterBean();
            mFilterBean.setMissionExigence(0);
        }
        mTvStart.setText("");
        mTvEnd.setText("");
        // The IDs here are the values stored through setMissionExigence; each entry is created
        // with false, whatever level the incoming bean holds.
        List<TaskFilterLevelBean> levelBeans = new ArrayList<>();
        levelBeans.add(new TaskFilterLevelBean(0, "全部", false));
        levelBeans.add(new TaskFilterLevelBean(1, "紧急", false));
        levelBeans.add(new TaskFilterLevelBean(2, "非常紧急", false));
        levelBeans.add(new TaskFilterLevelBean(3, "正常", false));
        mFilterAdapter = new FilterTaskLevelAdapter(levelBeans);
        mRvFilterLevel.setAdapter(mFilterAdapter);
    }

    @Override
    protected void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvQueding.setOnClickListener(this);
        mRlStart.setOnClickListener(this);
        mRlEnd.setOnClickListener(this);
        // A tap only writes that entry's level into the bean; nothing is sent back until confirm.
        mFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            TaskFilterLevelBean item = mFilterAdapter.getData().get(position);
            mFilterBean.setMissionExigence(item.getMissionExigence());
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvCancel.getId()){
            finish();
        }else if (v.getId() == mTvQueding.getId()){
            mFilterBean.setBeginTime(start_time);
            mFilterBean.setEndTime(end_time);
            Intent mIntent = new Intent();
            mIntent.putExtra("task_filter_data", mFilterBean);
            // -1 equals Activity.RESULT_OK.
            setResult(-1, mIntent);
            finish();
        }else if (v.getId() == mRlStart.getId()){
            mSelectTimeType = 1;
            DateSelectUtils.selectDate(FilterTaskActivity.this, true, "yyyy-MM-dd", this);
        }else if (v.getId() == mRlEnd.getId()){
            mSelectTimeType = 2;
            DateSelectUtils.selectDate(FilterTaskActivity.this, true, "yyyy-MM-dd", this);
        }
    }

    @Override
    public void onSelect(String dateTime) {
        if (mSelectTimeType==1){
            if (!TextUtils.isEmpty(end_time)){
                // Both sides are compared by day only: the pattern has no time fields and parse
                // stops after the date, so the suffixes are ignored. Picking the same day for
                // start and end gives equal millis and is accepted.
                if (string2Millis(dateTime+endTimeHouZhui)>string2Millis(end_time)){
                    ToastUtils.show("开始时间不能大于结束时间");
                    return;
                }
            }
        }else {
            if (!TextUtils.isEmpty(start_time)){
                if (string2Millis(start_time)>string2Millis(dateTime+endTimeHouZhui)){
                    ToastUtils.show("结束时间不能小于开始时间");
                    return;
                }
            }
        }
        // Reached only when the check passed; the label shows the bare day while the field keeps
        // the string with the suffix.
        if (mSelectTimeType==1){
            mTvStart.setText(dateTime);
            start_time = dateTime + startTimeHouZhui;
        }else {
            mTvEnd.setText(dateTime);
            end_time = dateTime + endTimeHouZhui;
        }
    }

    /**
     * Keeps one SimpleDateFormat per thread, because that class is not safe for concurrent use,
     * and creates it on the first call. Any parse failure returns -1, which compares as earlier
     * than any date after the epoch.
     */
    private long string2Millis(String dateTime) {//这种情形 DateFormat会被终生持有
        try {
            ThreadLocal<SimpleDateFormat> sdf_thread_Local = SDF_THREAD_LOCAL;
            SimpleDateFormat sdf = sdf_thread_Local.get();
            if (sdf == null) {
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                sdf_thread_Local.set(sdf);
            }
            return sdf.parse(dateTime).getTime();
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "筛选";
    }
}
