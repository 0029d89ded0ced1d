/*
 * Hosts PerformanceCommissionFragment in a frame under a custom header with a back button, a title
 * and the company name. It listens on the default EventBus, and when a PERFORMANCE_COMMISSION_NUM
 * event arrives it shows the count carried in the event's tempInt in the header.
 */
package com.brarerix.hrm.capacity_performance.activity.data.commission;

import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.fragment.performance_commission.PerformanceCommissionFragment;
import com.brarerix.mvp.BaseMVPActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 数据代办
 */
public class DataCommissionActivity extends BaseMVPActivity {
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private TextView mTvTitleType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_commission;
    }

    @Override
    protected void initView() {
        // Registration is what lets getEventBusData receive the count events.
        EventBus.getDefault().register(this);
        mImgBack=findViewById(R.id.img_back);
        mTvTitleTop =findViewById(R.id.tv_title_top);
        mTvCompanyName=findViewById(R.id.tv_company_name);
        mTvTitleType=findViewById(R.id.tv_details);
    }

    @Override
    protected void initData() {
        // The layout has its own header, so the base top bar is hidden and the title is set
        // directly on the header's text view.
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("绩效代办");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        // replace puts a new fragment instance into the frame each time initData runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new PerformanceCommissionFragment()).commit();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(view -> finish());
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        // Other event types are passed to the base class only; for example, a count of 5 is shown
        // as 绩效代办（5）.
        if (mode.getEventBusType().equals(EventBusType.PERFORMANCE_COMMISSION_NUM)){
            int tempInt=mode.getTempInt();
            mTvTitleType.setText("绩效代办（"+tempInt+"）");
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "绩效代办";
    }
}
