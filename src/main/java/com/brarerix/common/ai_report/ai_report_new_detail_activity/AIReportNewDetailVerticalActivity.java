/*
 * Shows the same AI report as the paged screen, but as a single vertical list with one row per
 * chart module. It reads the id and type (default 4) from the intent and loads through the shared
 * presenter. On a non-null result it sets the title and fills a RecyclerView adapter built from
 * the report description and the type.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.StatusUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.ai_report.AiReportDetailBean;
import com.brarerix.common.model.result.ai_report.AiReportDetailChildBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AIReportNewDetailVerticalActivity extends BaseMVPActivity<AIReportNewDetailContract.View, AIReportNewDetailPresenter>
        implements AIReportNewDetailContract.View, View.OnClickListener {

    private ImageView mImgReturn;
    private RecyclerView mRvList;
    private TextView mTvTitle;
    private String mAiReportId;
    private AiReportDetailBean mAiReportDetailBean;
    private AIReportNewDetailVerticalAdapter mPagerAdapter;
    /**
     * Type from the intent extra, 4 when absent; handed to the list adapter.
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.common_ai_activity_detail_new_vertical;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        View viewStatus = findViewById(R.id.view_ai_status);
        mImgReturn = findViewById(R.id.img_return);
        mTvTitle = findViewById(R.id.tv_title);
        mRvList = findViewById(R.id.rv_list);

        // Sized to the status bar height to pair with the full-screen top bar set in initData.
        ViewGroup.LayoutParams layoutParams = viewStatus.getLayoutParams();
        layoutParams.height = StatusUtils.getStatusBarHeight(this);
        viewStatus.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        StatusUtils.setNativeStatusTextColor(this, false);
        getTopbarView().fullScreen();

        mAiReportId = getIntent().getStringExtra("id");
        mType = getIntent().getIntExtra("type", 4);

        requestAiDetail();
    }

    @Override
    protected void initListener() {
        mImgReturn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgReturn.getId()) {
            finish();
        }
    }

    private void requestAiDetail() {
        mPresenter.requestAiDetail(mAiReportId);
    }

    @Override
    public void requestAiDetailSuccess(AiReportDetailBean aiReportDetailBean) {
        // A null result is ignored, and the list stays empty.
        if (aiReportDetailBean == null) {
            return;
        }
        mAiReportDetailBean = aiReportDetailBean;
        // Time cycle and description are joined with no separator.
        mTvTitle.setText(String.format("%s%s", mAiReportDetailBean.getTimeCycle(), mAiReportDetailBean.getDesc()));
        initViewVertical();
    }

    private void initViewVertical() {
        List<AiReportDetailChildBean> aiDetailChartList = mAiReportDetailBean.getAiDetailChartList();
        // A null or empty chart list shows a toast and returns before the list gets an adapter.
        if (CollectionUtils.isEmpty(aiDetailChartList)) {
            ToastUtils.show("暂无AI报告可查看");
            return;
        }
        // The adapter gets the description and type when it is created; rows arrive through
        // setNewData after it is attached.
        mPagerAdapter = new AIReportNewDetailVerticalAdapter(mAiReportDetailBean.getDesc(), mType);

        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mPagerAdapter);
        mPagerAdapter.setNewData(aiDetailChartList);
    }
}
