/*
 * Shows the warning-report list screen. It hides the shared top bar and writes its own title and
 * company name into the layout's header views. It hosts an AiReportListFragment created with
 * argument 5 and forwards both search text and filter results to that fragment. initView must run
 * first, because initTitle and initListener both use the views it looks up.
 */
package com.brarerix.common.warn_report;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.ai_report_list.AiReportFilterIntentModel;
import com.brarerix.common.ai_report.ai_report_list_filter.AiReportListFilterActivity;
import com.brarerix.common.ai_report.ai_report_list_fragment.AiReportListFragment;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * 描述：预警报告界面
 */

public class WarnReportActivity extends BaseMVPActivity {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvCompany;
    private ImageView mIvFilter;
    private BaseEditTextCanClear mEtSearch;

    /**
     * Starts as an empty model, so the first filter launch sends defaults. After a confirmed
     * filter it holds the returned model, and the next launch starts from it.
     */
    private AiReportFilterIntentModel mFilterIntentModel = new AiReportFilterIntentModel();
    private AiReportListFragment mWarnFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_warn_report;
    }

    @Override
    protected void initView() {

        mIvBack = findViewById(R.id.img_back);
        mTvTitle = findViewById(R.id.tv_title_top);
        mTvCompany = findViewById(R.id.tv_company_name);
        mIvFilter = findViewById(R.id.img_right_top);
        mEtSearch = findViewById(R.id.et_search);
    }

    private void initTitle() {
        // The shared top bar is hidden and the layout's own header shows the title, which is why
        // setTopBarTitle returns null.
        getTopbarView().hideTopBar();
        mTvTitle.setText("智能预警");

        BaseUtils.setCompanyNameAndState(mTvCompany);
        mIvFilter.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

        initTitle();

        //预警
        mWarnFragment = AiReportListFragment.newInstance(5);
        // The fragment is kept in mWarnFragment so the search and filter callbacks can reach it
        // after the commit.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, mWarnFragment).commit();
    }

    @Override
    protected void initListener() {

        mIvBack.setOnClickListener(v -> finish());

        mIvFilter.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("bean", mFilterIntentModel);
            // The request code 0 and the "bean" key must match the checks in onActivityResult.
            startActivityForResult(intent, AiReportListFilterActivity.class, 0);
        });

        mEtSearch.hintText("按照智能预警名称搜索").setOnEtContentListener(s -> {
            if (mWarnFragment != null) {
                mWarnFragment.search(s);
            }
        });
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled filter screen leaves the current filter and
        // list unchanged.
        switch (resultCode) {

            case Activity.RESULT_OK:

                if (requestCode == 0) {
                    // The returned model replaces the stored one before it is applied to the
                    // fragment.
                    mFilterIntentModel = (AiReportFilterIntentModel) data.getSerializableExtra("bean");
                    //条件筛选
                    if (mWarnFragment != null) {
                        mWarnFragment.filter(mFilterIntentModel);
                    }
                }
                break;
        }
    }
}
