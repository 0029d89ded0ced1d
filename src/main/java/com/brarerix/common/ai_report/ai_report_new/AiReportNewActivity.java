/*
 * Shows AI reports in two fixed groups, weekly then monthly, for a team or personal scope chosen
 * by a tab. initData builds placeholder groups and sends the first request, and the presenter's
 * callback rebuilds mData and refreshes the adapter. Tapping a child row opens a detail screen and
 * remembers its indexes, so a successful return can mark that row read. Tapping a group's more
 * link opens the list screen, and a successful return from it reloads.
 */
package com.brarerix.common.ai_report.ai_report_new;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.ai_report_custom.list.AiReportCustomListActivity;
import com.brarerix.common.ai_report.ai_report_more.AiReportMoreActivity;
import com.brarerix.common.ai_report.ai_report_new_detail_foreground.AIReportNewDetailForegroundActivity;
import com.brarerix.common.data_home.checkdata.CheckDataActivity;
import com.brarerix.common.model.result.ai_report.AiReportBean;
import com.brarerix.common.model.result.ai_report.AiReportDataVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AiReportNewActivity extends BaseMVPActivity<AiReportNewContract.View, AiReportNewPresenter> implements AiReportNewContract.View {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvCompany;
    private ImageView mIvData;
    private ImageView mIvAiData;
    private CommonTabLayout mTabLayout;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvData;

    private AiReportNewAdapter mAdapter;
    private List<AiReportNewAdapterData> mData = new ArrayList<>();
    /**
     * Group and child indexes of the last opened report, read back in onActivityResult for request
     * code 0.
     */
    private int mPosition;
    private int mChildPosition;
    /**
     * Scope sent with every list request; only "myTeam" or "oneself" are assigned here.
     */
    private String scope;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_ai_report_new;
    }

    @Override
    protected void initView() {

        mTabLayout = findViewById(R.id.tab_layout);
        mIvBack = findViewById(R.id.img_back);
        mTvTitle = findViewById(R.id.tv_title_top);
        mTvCompany = findViewById(R.id.tv_company_name);
        mIvData = findViewById(R.id.img_right_top);
        mIvAiData = findViewById(R.id.img_right_in);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvData = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {

        // initTabLayout must run first because it sets scope, which the request at the end of this
        // method sends.
        initTabLayout();

        initTitle();

        initAdapter();

        // A progress dialog is shown only for this first load; tab switches, pull refresh and
        // returns from the more screen load silently.
        mPresenter.requestData(scope, true);
    }

    private void initTabLayout() {

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("团队报告", 0, 0));
        tabEntities.add(new TabEntity("个人报告", 0, 0));
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setCurrentTab(0);

        scope = "myTeam";
    }

    private void initTitle() {

        getTopbarView().hideTopBar();

        mTvTitle.setText("AI报告");

        mTvCompany.setText(SharedUtils.getCompanyName());

        mIvData.setVisibility(View.VISIBLE);
        mIvData.setImageResource(R.drawable.ic_data_logo);

        mIvAiData.setVisibility(View.GONE);
        mIvAiData.setImageResource(R.drawable.ic_add_ai_report);
    }

    private void initAdapter() {

        // A fresh list that the adapter is handed below, so the later clear and add calls in
        // requestDataSuccess change what it displays.
        mData = new ArrayList<>();

        // Empty input lists give each group one placeholder row, so both groups show before any
        // response arrives.
        setAdapterData(2, "周报告", "暂无周报告", new ArrayList<>());
        setAdapterData(3, "月报告", "暂无月报告", new ArrayList<>());

        BaseUtils.initRecyclerView(this, mRvData);
        mAdapter = new AiReportNewAdapter((position, childPosition) -> {

            if (CollectionUtils.isEmpty(mData)) {
                return;
            }

            List<AiReportBean> dateData = mData.get(position).getListItem();
            if (CollectionUtils.isEmpty(dateData)) {
                return;
            }

            AiReportBean bean = dateData.get(childPosition);
            if (bean == null) {
                return;
            }

            // time type 4 is a custom report
            if (bean.getTimeType() != 4) {

                // A row without an id cannot be opened, so it is ignored before any index is
                // stored.
                if (TextUtils.isEmpty(bean.getId())) {
                    return;
                }

                // Stored only after the checks pass, so onActivityResult marks the exact row that
                // was opened.
                mPosition = position;
                mChildPosition = childPosition;

                Intent intent = new Intent();
                intent.putExtra("id", bean.getId());
                intent.putExtra("type", bean.getType());
                // Request code 0 routes the result to the mark-as-read branch in onActivityResult.
                startActivityForResult(intent, AIReportNewDetailForegroundActivity.class, 0);
            }
        });
        mRvData.setAdapter(mAdapter);

        mAdapter.setNewData(mData);
    }

    /**
     * Appends one group to mData: timeType 2 is weekly, 3 is monthly, and other values get no
     * date. An empty list receives one placeholder row marked empty and titled with content.
     * Otherwise the group date comes from the first row.
     */
    private void setAdapterData(int timeType, String title, String content, List<AiReportBean> listItem) {

        AiReportNewAdapterData aiReportNewAdapterData = new AiReportNewAdapterData(title, timeType);

        AiReportBean aiReportBean = new AiReportBean();
        if (CollectionUtils.isEmpty(listItem)) {

            if (timeType == 2) {

                // Builds a range string from two MM/dd dates joined by a tilde, e.g. 03/03~03/09.
                aiReportNewAdapterData.setDate(DateSelectUtils.getFirstDayOfLastWeek(DateSelectUtils.getCurrDate("yyyy-MM-dd"), "yyyy-MM-dd", "MM/dd") + "~" + DateSelectUtils.getLastDayOfLastWeek(DateSelectUtils.getCurrDate("yyyy-MM-dd"), "yyyy-MM-dd", "MM/dd"));

                aiReportBean.setEmpty(true);

                aiReportBean.setTitle(content);

            } else if (timeType == 3) {

                // A yyyy-MM-dd date is reformatted to a bare month number without a leading zero,
                // e.g. a day in February yields 2.
                aiReportNewAdapterData.setDate(DateSelectUtils.format2format(DateSelectUtils.getLastDayOfLastMonth(DateSelectUtils.getCurrDate("yyyy-MM-dd"), "yyyy-MM-dd", "yyyy-MM-dd", 1), "yyyy-MM-dd", "M"));

                aiReportBean.setEmpty(true);

                aiReportBean.setTitle(content);
            }

            aiReportBean.setTimeType(timeType);

            listItem.add(aiReportBean);

            aiReportNewAdapterData.setListItem(listItem);

        } else {

            // The weekly date is taken as-is from the first row's date scope; the monthly one is
            // its start date cut to the month number, which the adapter then suffixes.
            if (timeType == 2) {
                aiReportNewAdapterData.setDate(listItem.get(0).getDateScope());
            } else if (timeType == 3) {
                aiReportNewAdapterData.setDate(DateSelectUtils.format2format(listItem.get(0).getStartDate(), "yyyy-MM-dd", "M"));
            }

            aiReportNewAdapterData.setListItem(listItem);
        }

        mData.add(aiReportNewAdapterData);
    }

    @Override
    protected void initListener() {

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {

                // Index 1 is the second tab, and any other index falls back to team scope; each
                // switch reloads without a dialog.
                if (position == 1) {
                    scope = "oneself";
                } else {
                    scope = "myTeam";
                }

                mPresenter.requestData(scope, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mIvBack.setOnClickListener(v -> {

            finish();
        });

        mIvData.setOnClickListener(v -> {

            Intent intent = new Intent();
            // These flags reuse an existing CheckDataActivity in the task, closing screens above
            // it instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent, CheckDataActivity.class);
        });

        mIvAiData.setOnClickListener(v -> {

            startActivity(AiReportCustomListActivity.class);
        });

        // Pull refresh reloads the current scope. The refresh animation stops in
        // requestDataSuccess, which also runs on failure.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.requestData(scope, false);
        });

        // Fires for the tv_more view registered in the adapter's convert; position indexes mData
        // directly.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            AiReportNewAdapterData data = mData.get(position);
            if (data == null) {
                return;
            }

            if (data.getTimeType() != 4) {

                Intent intent = new Intent();
                intent.putExtra("type", data.getTimeType());
                intent.putExtra("group_name", scope);
                // Passes the group's timeType and the current scope; request code 1 makes
                // onActivityResult reload the list on return.
                startActivityForResult(intent, AiReportMoreActivity.class, 1);
            }
        });
    }

    @Override
    public void requestDataSuccess(AiReportDataVO aiReportDataVO) {

        // Called first so the refresh stops even when the presenter reports failure with null.
        mRefreshLayout.finishRefresh();

        // Null keeps the existing groups on screen.
        if (aiReportDataVO == null) {
            return;
        }

        // Clearing and re-adding keeps the same list object the adapter holds, so
        // notifyDataSetChanged shows the new groups, weekly then monthly.
        mData.clear();

        setAdapterData(2, "周报告", "暂无周报告", aiReportDataVO.getWeekReportList());
        setAdapterData(3, "月报告", "暂无月报告", aiReportDataVO.getMonthReportList());

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK change nothing.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == 0) {

            // Marks the opened row read at most once, redrawing only when its flag actually
            // changes; the child adapter then hides its dot.
            if (CollectionUtils.isEmpty(mData)) {
                return;
            }

            if (CollectionUtils.isEmpty(mData.get(mPosition).getListItem())) {
                return;
            }

            if (mData.get(mPosition).getListItem().get(mChildPosition) == null) {
                return;
            }

            if (mData.get(mPosition).getListItem().get(mChildPosition).isRead()) {
                return;
            }

            mData.get(mPosition).getListItem().get(mChildPosition).setRead(true);

            mAdapter.notifyDataSetChanged();

        } else if (requestCode == 1) {
            // A successful return from the more list reloads the current scope silently.
            mPresenter.requestData(scope, false);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
