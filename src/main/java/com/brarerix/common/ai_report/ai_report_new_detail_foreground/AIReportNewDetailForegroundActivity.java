/*
 * Summary screen for an AI report: date range, an icon chosen from the report description, and the
 * report's focus section, plus a control that opens the full paged detail. The intent's id and
 * type (default 4) set the layout: type 4 shows a two-column grid of focus items with a comparison
 * caption, and any other type shows the focus as scrollable HTML text. Data comes through its own
 * presenter, whose callback fills the views. Going back and a successful load both set RESULT_OK
 * for the caller.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_foreground;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.widget.NoDoubleClickConstraintLayout;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.ai_report_new_detail_activity.AIReportNewDetailActivity;
import com.brarerix.common.model.result.ai_report.AiReportDetailBean;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AIReportNewDetailForegroundActivity extends BaseMVPActivity<AIReportNewDetailForegroundContract.View,
        AIReportNewDetailForegroundPresenter> implements AIReportNewDetailForegroundContract.View, View.OnClickListener {

    private String aiReportId;
    private NoDoubleClickConstraintLayout mLayoutOpen;
    private TextView mTvTitleTop, mTvCompanyName, mTvDateRange, mTvDataTitle, mTvReportFocusContent;
    private ImageView mImgBack, mImgAiReport;
    private RecyclerView mRvData;
    private AiReportComDataAdapter mAdapter;
    /**
     * Backing list shared with the adapter. initAdapter replaces it, and later updates clear and
     * refill that same instance so the adapter sees them.
     */
    private List<AiReportComData> mData = new ArrayList<>();
    private View mLayoutTopBar;
    /**
     * Type from the intent, 4 when absent; it chooses grid or text and is passed on to the paged
     * detail screen.
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.common_ai_activity_detail_foreground;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mLayoutTopBar = findViewById(R.id.layout_top_bar);

        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvDateRange = findViewById(R.id.tv_date_range);
        mImgAiReport = findViewById(R.id.img_ai_report);
        mTvReportFocusContent = findViewById(R.id.tv_report_focus_content);
        mTvDataTitle = findViewById(R.id.tv_date_title);
        mRvData = findViewById(R.id.recycler_view);
        mLayoutOpen = findViewById(R.id.layout_open);
    }

    @Override
    protected void initData() {
        StatusUtils.setNativeStatusTextColor(this, false);
        getTopbarView().hideTopBar();

        getTopbarView().setBackgroundColor(BaseUtils.getColor(this, R.color.color130534));
        mLayoutTopBar.setBackgroundColor(BaseUtils.getColor(this, R.color.color130534));
        mImgBack.setImageResource(R.drawable.ic_back_white);
        mTvTitleTop.setText("AI报告");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        mTvTitleTop.setTextColor(Color.WHITE);
        mTvCompanyName.setTextColor(Color.WHITE);

        aiReportId = getIntent().getStringExtra("id");
        mType = getIntent().getIntExtra("type", 4);

        // Visibility is fixed before the request returns, so only one of the grid or the text
        // block is shown.
        if (mType == 4) {
            mTvDataTitle.setVisibility(View.VISIBLE);
            mRvData.setVisibility(View.VISIBLE);
            mTvReportFocusContent.setVisibility(View.GONE);
        } else {
            mTvDataTitle.setVisibility(View.GONE);
            mRvData.setVisibility(View.GONE);
            mTvReportFocusContent.setVisibility(View.VISIBLE);
            // Lets the text view scroll long focus text inside itself.
            mTvReportFocusContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        initAdapter();

        requestDetail();
    }

    private void initAdapter() {
        // Two columns per row.
        BaseUtils.initGridLayoutManager(this, mRvData, 2);
        // The adapter gets this exact list; requestDetailSuccess changes it in place and then
        // notifies the adapter.
        mData = new ArrayList<>();
        mAdapter = new AiReportComDataAdapter();
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mLayoutOpen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mImgBack.getId()) {
            // RESULT_OK is set on back as well, not only after a load.
            setResult(Activity.RESULT_OK);
            finish();
        } else if (id == mLayoutOpen.getId()) {
            jumpToAiDetail();
        }
    }

    private void jumpToAiDetail() {
        Intent intent = new Intent();
        intent.putExtra("id", aiReportId);
        intent.putExtra("type", mType);
        // Passes the same id and type so the paged screen loads the same report with the same
        // mode.
        startActivity(intent, AIReportNewDetailActivity.class);
    }


    private void requestDetail() {
        mPresenter.requestDetail(aiReportId);
    }

    @Override
    public void requestDetailSuccess(AiReportDetailBean aiReportDetailBean) {
        if (aiReportDetailBean == null) {
            return;
        }
        // The result is set as soon as a non-null report arrives, before any view is filled.
        setResult(Activity.RESULT_OK);
        mTvDateRange.setText(aiReportDetailBean.getTimeCycle());

        String desc = aiReportDetailBean.getDesc();
        // A null description becomes "" so the contains checks below cannot throw. When nothing
        // matches, the image keeps whatever it already shows.
        if (desc == null) {
            desc = "";
        }
        // The checks combine scope (personal or team), period (month or week) and category, and
        // the first match wins.
        if (desc.contains("个人月综合")) {
            mImgAiReport.setImageResource(R.drawable.ic_com_month_personal);
        } else if (desc.contains("团队月综合")) {
            mImgAiReport.setImageResource(R.drawable.ic_com_month_team);
        } else if (desc.contains("个人周综合")) {
            mImgAiReport.setImageResource(R.drawable.ic_com_week_personal);
        } else if (desc.contains("团队周综合")) {
            mImgAiReport.setImageResource(R.drawable.ic_com_week_team);
        } else if (desc.contains("个人月人事")) {
            mImgAiReport.setImageResource(R.drawable.ic_hrm_month_personal);
        } else if (desc.contains("团队月人事")) {
            mImgAiReport.setImageResource(R.drawable.ic_hrm_month_team);
        } else if (desc.contains("个人周人事")) {
            mImgAiReport.setImageResource(R.drawable.ic_hrm_week_personal);
        } else if (desc.contains("团队周人事")) {
            mImgAiReport.setImageResource(R.drawable.ic_hrm_week_team);
        } else if (desc.contains("个人月工作")) {
            mImgAiReport.setImageResource(R.drawable.ic_work_month_personal);
        } else if (desc.contains("团队月工作")) {
            mImgAiReport.setImageResource(R.drawable.ic_work_month_team);
        } else if (desc.contains("个人周工作")) {
            mImgAiReport.setImageResource(R.drawable.ic_work_week_personal);
        } else if (desc.contains("团队周工作")) {
            mImgAiReport.setImageResource(R.drawable.ic_work_week_team);
        } else if (desc.contains("个人月销售")) {
            mImgAiReport.setImageResource(R.drawable.ic_sale_month_personal);
        } else if (desc.contains("团队月销售")) {
            mImgAiReport.setImageResource(R.drawable.ic_sale_month_team);
        } else if (desc.contains("个人周销售")) {
            mImgAiReport.setImageResource(R.drawable.ic_sale_week_personal);
        } else if (desc.contains("团队周销售")) {
            mImgAiReport.setImageResource(R.drawable.ic_sale_week_team);
        }

        // Week is tested before month, so a description containing both gets the week caption.
        // With neither, the caption is left as it was.
        if (desc.contains("周")) {
            mTvDataTitle.setText("（环比上周）");
        } else if (desc.contains("月")) {
            mTvDataTitle.setText("（环比上月）");
        }

        if (mType == 4) {
            // An empty or null focus list leaves the grid's earlier contents untouched.
            if (CollectionUtils.isNotEmpty(aiReportDetailBean.getReportFocusList())) {
                mData.clear();
                mData.addAll(aiReportDetailBean.getReportFocusList());
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Empty focus text keeps the current text; non-empty text is rendered as HTML.
            if (!TextUtils.isEmpty(aiReportDetailBean.getReportFocus())) {
                mTvReportFocusContent.setText(Html.fromHtml(aiReportDetailBean.getReportFocus()));
            }
        }
    }
}
