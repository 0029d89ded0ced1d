/*
 * Shows one AI report. It hides the base top bar and uses its own header with a back button, title
 * and company name. It reads the report id from the intent extra "id" and asks the presenter for
 * the details. On success the presenter calls requestDetailSuccess, which refills mDetailData,
 * fills the period text, and shows or hides the list.
 */
package com.brarerix.common.ai_report.ai_report_detail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.ai_report.AiReportDetailBean;
import com.brarerix.common.model.result.ai_report.AiReportDetailChildBean;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * description: AI辅助功能--详情
 */
public class AiReportDetailActivity extends BaseMVPActivity<AiReportDetailContract.View, AiReportDetailPresenter> implements AiReportDetailContract.View {

    private ImageView mImgBack;
    private TextView mTvTitle;
    private TextView mTvCompanyName;
    private TextView mTvDate;
    private RecyclerView mRvDetail;

    private AiReportDetailAdapter mAdapter;

    /**
     * The adapter gets this same list through setNewData, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<AiReportDetailChildBean> mDetailData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_ai_report_detail_activity;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitle = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvDate = findViewById(R.id.tv_date);
        mRvDetail = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();

        String id = getIntent().getStringExtra("id");

        setTitleData();
        // The adapter must be attached before the request because the success callback refreshes
        // it.
        initAdapter();

        mPresenter.requestDetail(id);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(v -> finish());
    }

    private void setTitleData() {
        mTvTitle.setText("AI报告");
        mTvCompanyName.setText(SharedUtils.getCompanyName());
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvDetail);
        mDetailData = new ArrayList<>();
        mAdapter = new AiReportDetailAdapter();
        mRvDetail.setAdapter(mAdapter);
        mAdapter.setNewData(mDetailData);
    }

    @Override
    public void requestDetailSuccess(AiReportDetailBean bean) {
        // Sets the result to OK on every successful response, even when the body is null or empty.
        setResult(Activity.RESULT_OK);
        // Clears the list first, so a null bean or an empty chart list leaves an empty, hidden
        // list instead of old rows.
        mDetailData.clear();
        if (bean != null) {
            if (CollectionUtils.isNotEmpty(bean.getAiDetailChartList())) {
                mDetailData.addAll(bean.getAiDetailChartList());
            }
            // A null or empty time cycle is shown as blank text.
            mTvDate.setText(TextUtils.isEmpty(bean.getTimeCycle()) ? "" : bean.getTimeCycle());
        }
        if (CollectionUtils.isNotEmpty(mDetailData)) {
            mRvDetail.setVisibility(View.VISIBLE);
        } else {
            mRvDetail.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

}
