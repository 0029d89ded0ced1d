/*
 * Shows a sales ranking screen with a personal tab and a department tab. On the personal tab it
 * sends three queries through the presenter: one fills a grouped horizontal bar chart of target
 * against deal amount per user, one fills four summary figures, and one loads a paged ranking
 * table. The query period comes from the launching intent and can be replaced by the time picker's
 * result. An optional single day overrides the start and end range. Tab state lives in
 * isPersonalSelected, and setCheckedRank acts only when that flag changes, so the department tab
 * just clears the chart, figures and table without sending any request.
 */
package com.brarerix.common.data_home.data_crm.personal_and_department_rank;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_crm.BarPopWindow;
import com.brarerix.common.data_home.data_crm.widget.CustomHScrollView;
import com.brarerix.common.data_home.data_crm.widget.MyListView;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.data_home.selecttime.SelectTimeActivity;
import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.request.data_crm.PersonalRankDataDTO;
import com.brarerix.common.model.result.data_crm.PersonalRankBarListBean;
import com.brarerix.common.model.result.data_crm.PersonalRankCenterVO;
import com.brarerix.common.model.result.data_crm.PersonalRankListVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PersonalAndDepartmentRankActivity extends BaseMVPActivity<PersonalAndDepartmentRankContract.View, PersonalAndDepartmentRankPresenter> implements PersonalAndDepartmentRankContract.View, View.OnClickListener{

    private SmartRefreshLayout mRefreshLayout;
    private HorizontalBarChart mChart;
    private TextView mTvTargetMoney;
    private TextView mTvDealMoney;
    private TextView mTvDealOrder;
    private TextView mTvCompletePercent;
    private View mHeadView;
    private CustomHScrollView mCustomScrollView;
    private MyListView mListView;
    /**
     * Rows shown by the table adapter, which is built on this same list; it is cleared and
     * appended in place before each notifyDataSetChanged.
     */
    private List<PersonalRankBarListBean> mTableList = new ArrayList<>();
    private TableAdapter mTableAdapter;
    /**
     * One-based page of the ranking list; it is set back to 1 before a fresh load and incremented
     * by load-more.
     */
    private int mPage;
    private int mPageSize = 20;
    /**
     * True while the personal tab is active; setCheckedRank compares the requested tab against it
     * to decide whether anything changes.
     */
    private boolean isPersonalSelected;
    private ImageView mImgBack;
    private TextView mTvPersonalRank;
    private TextView mTvDepartmentRank;
    private ImageView mImgFilter;
    private ConstraintLayout mClTop;
    /**
     * Per-user bars from the last response; fillChart plots them by index, and the chart tap
     * listener maps a bar back to its entry here.
     */
    private List<PersonalRankBarListBean> mBarList = new ArrayList<>();
    /**
     * Last selection from the time picker, passed back to it when it is opened again.
     */
    private EventBusParam selectTimeParam = new EventBusParam();
    /**
     * Single-day filter from the picker; when non-empty it replaces the startTime/endTime range in
     * every query.
     */
    private String dayTime;
    private String startTime;
    private String endTime;
    /**
     * Query type from the intent, 1 by default; with type 2 the requests also carry mUserIdArray.
     */
    private int mType;
    private List<Long> mUserIdArray;
    private BarPopWindow mBarPopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.common_data_activity_person_and_department_rank;
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        // The "flag" extra picks the starting tab and defaults to personal. The date extras must
        // have the year first, then a separator and a two-digit month, because the request
        // builders slice them by position.
        isPersonalSelected = getIntent().getBooleanExtra("flag", true);
        startTime = getIntent().getStringExtra("start_time");
        endTime = getIntent().getStringExtra("end_time");
        mType = getIntent().getIntExtra("type",1);
        mUserIdArray = GsonUtils.toList(getIntent().getStringExtra("list"), Long.class);
        initChart();
        // Touches on the fixed header and on the list are both fed to the header's horizontal
        // scroll view, which the adapter is also given, so the header and rows scroll sideways
        // together.
        mHeadView.setFocusable(true);
        mHeadView.setClickable(true);
        mHeadView.setOnTouchListener(new MyTouchListener());
        mListView.setOnTouchListener(new MyTouchListener());

        mTableAdapter = new TableAdapter(mTableList);
        mTableAdapter.setHeadScrollView(mCustomScrollView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.common_layout_footer_white, null);
        mListView.addFooterView(footerView);
        mListView.setAdapter(mTableAdapter);
    }



    class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            mCustomScrollView.onTouchEvent(event);
            return false;
        }
    }

    private void initChart() {
        // This text appears whenever fillChart sets null data.
        mChart.setNoDataText("暂无数据");
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(true);
        mChart.setDrawGridBackground(false);
        mChart.getLegend().setEnabled(false);

        mChart.setDrawBorders(false);
        mChart.setBorderWidth(0.5f);
        mChart.setBorderColor(Color.parseColor("#EDEDED"));

        mChart.setScaleEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(11f);
        // Labels are centered on each group because groupBars in fillChart spans one x unit per
        // user.
        xAxis.setCenterAxisLabels(true);

        xAxis.setAxisLineWidth(0.5f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.colorEDEDED));
        xAxis.setGridColor(getResources().getColor(R.color.colorEDEDED));
        xAxis.setTextColor(getResources().getColor(R.color.colorA0A4AA));

        xAxis.setAxisMinimum(0f);

        // Only the right value axis is drawn, with grid lines. Both value axes start at zero, so
        // bars grow from the baseline.
        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setEnabled(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTextSize(9f);
        rightAxis.setAxisLineColor(getResources().getColor(R.color.colorEDEDED));
        rightAxis.setGridColor(getResources().getColor(R.color.colorEDEDED));
        rightAxis.setTextColor(getResources().getColor(R.color.colorA0A4AA));

        mChart.setFitBars(true);

        mChart.animateY(1000);

    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mChart = findViewById(R.id.chart);
        mTvTargetMoney = findViewById(R.id.tv_target_money);
        mTvDealMoney = findViewById(R.id.tv_deal_money);
        mTvDealOrder = findViewById(R.id.tv_deal_order);
        mTvCompletePercent = findViewById(R.id.tv_complete_percent);
        mHeadView = findViewById(R.id.head_table);
        mCustomScrollView = findViewById(R.id.custom_scrollView);
        mListView = findViewById(R.id.listView);
        mImgBack = findViewById(R.id.img_back);
        mTvPersonalRank = findViewById(R.id.tv_personal_rank);
        mTvDepartmentRank = findViewById(R.id.tv_department_rank);
        mImgFilter = findViewById(R.id.img_filter);
        mClTop = findViewById(R.id.cl_top);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgFilter.setOnClickListener(this);
        mTvPersonalRank.setOnClickListener(this);
        mTvDepartmentRank.setOnClickListener(this);
        // On the department tab both callbacks only stop the indicators.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The department tab has no pages to load, so the indicator is only stopped.
                if (!isPersonalSelected) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                // Load-more asks for the next page; requestRankListSuccess appends it because
                // mPage is no longer 1.
                mPage++;
                requestRankList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!isPersonalSelected) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                // A pull refresh reloads the chart and figures and restarts the table from page 1.
                requestBarAndCenterData();
                mPage = 1;
                requestRankList();
            }
        });

        // The flag is inverted first because setCheckedRank only acts when the requested tab
        // differs from the flag. Without this, the initial tab would never be styled or loaded.
        if (isPersonalSelected) {
            //个人
            isPersonalSelected = false;
            setCheckedRank(true);
        } else {
            //部门
            isPersonalSelected = true;
            setCheckedRank(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mImgBack.getId()) {
            finish();
        } else if (id == mImgFilter.getId()) {
            // The picker is opened with request code 1, which onActivityResult handles.
            Intent intent = new Intent();
            intent.putExtra("bean", selectTimeParam);
            startActivityForResult(intent, SelectTimeActivity.class, 1);
        } else if (id == mTvPersonalRank.getId()) {
            setCheckedRank(true);
        } else if (id == mTvDepartmentRank.getId()) {
            setCheckedRank(false);
        }
    }

    /**
     * Switches tabs only on a real change, so a repeat tap on the active tab sends no request.
     * Personal restyles the tabs and fetches the chart, the figures and page 1. Department
     * restyles the tabs and clears all three displays locally.
     */
    private void setCheckedRank(boolean isPersonal) {
        if (isPersonal) {
            if (!isPersonalSelected) {
                isPersonalSelected = true;

                mTvPersonalRank.setTextSize(17);
                mTvPersonalRank.setTextColor(getResources().getColor(R.color.color303133));
                mTvDepartmentRank.setTextSize(13);
                mTvDepartmentRank.setTextColor(getResources().getColor(R.color.color909399));

                requestBarAndCenterData();
                mPage = 1;
                requestRankList();
            }
        } else {
            if (isPersonalSelected) {
                isPersonalSelected = false;

                mTvDepartmentRank.setTextSize(17);
                mTvDepartmentRank.setTextColor(getResources().getColor(R.color.color303133));
                mTvPersonalRank.setTextSize(13);
                mTvPersonalRank.setTextColor(getResources().getColor(R.color.color909399));

                // Passing null empties the table, resets paging and stops the indicators; the null
                // figures show zeros.
                requestRankListSuccess(null);
                requestCenterDataSuccess(null);
                mBarList.clear();
                fillChart();
            }
        }
    }

    /**
     * 同时获取 bar 和 中间 VO 数据
     */
    private void requestBarAndCenterData() {
        FinishRankDataDTO dataDTO = new FinishRankDataDTO();
        // The bar and figure requests share this one DTO, so they cover the same period. The year
        // is read from characters 0 to 3 and the month from 5 to 6, so a string shorter than seven
        // characters, or with non-digits there, throws.
        if (TextUtils.isEmpty(dayTime)) {
            dataDTO.setYear(Integer.parseInt(startTime.substring(0, 4)));
            dataDTO.setMonth(Integer.parseInt(startTime.substring(5, 7)));
            dataDTO.setQueryStartTime(startTime);
            dataDTO.setQueryEndTime(endTime);
        } else {
            dataDTO.setYear(Integer.parseInt(dayTime.substring(0, 4)));
            dataDTO.setMonth(Integer.parseInt(dayTime.substring(5, 7)));
            dataDTO.setQueryStartTime(dayTime);
            dataDTO.setQueryEndTime(dayTime);
        }
        // Scope is fixed at 2 here and in the list request.
        dataDTO.setScope(2);
        dataDTO.setType(mType);
        if(mType == 2 ){
            dataDTO.setUserIdArray(mUserIdArray);
        }

        mPresenter.requestBarData(dataDTO);
        mPresenter.requestCenterData(dataDTO);
    }

    /**
     * Builds the ranking-list request for the current mPage. It uses the same period and type
     * rules as requestBarAndCenterData, plus page and size.
     */
    private void requestRankList() {
        PersonalRankDataDTO dataDTO = new PersonalRankDataDTO();
        if (TextUtils.isEmpty(dayTime)) {
            dataDTO.setYear(Integer.parseInt(startTime.substring(0, 4)));
            dataDTO.setMonth(Integer.parseInt(startTime.substring(5, 7)));
            dataDTO.setQueryStartTime(startTime);
            dataDTO.setQueryEndTime(endTime);
        } else {
            dataDTO.setYear(Integer.parseInt(dayTime.substring(0, 4)));
            dataDTO.setMonth(Integer.parseInt(dayTime.substring(5, 7)));
            dataDTO.setQueryStartTime(dayTime);
            dataDTO.setQueryEndTime(dayTime);
        }
        dataDTO.setType(mType);
        if(mType == 2 ){
            dataDTO.setUserIdArray(mUserIdArray);
        }
        dataDTO.setScope(2);
        dataDTO.setPage(mPage);
        dataDTO.setSize(mPageSize);
        mPresenter.requestRankList(dataDTO);
    }

    @Override
    public void requestBarDataSuccess(List<PersonalRankBarListBean> dataList) {
        // The old bars are dropped first, so an empty or null response leaves an empty chart and
        // shows a toast.
        mBarList.clear();
        if (CollectionUtils.isNotEmpty(dataList)) {
            mBarList.addAll(dataList);
        } else {
            ToastUtils.show("暂无数据");
        }
        fillChart();

        // The listener is replaced on each response and reads mBarList at tap time. groupBars
        // moves each entry's x into its group: for user 2 the target bar sits near 2.375 and the
        // deal bar near 2.625, and the int cast turns both back into index 2.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int x = (int) e.getX();
                // The bounds check covers taps that arrive after the list has been cleared.
                if (x >= 0 && x < mBarList.size()) {
                    PersonalRankBarListBean bean = mBarList.get(x);
                    showBarPopWindow(bean.getUserName(), bean.getTargetAmount(), bean.getDealAmount());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    public void requestCenterDataSuccess(PersonalRankCenterVO vo) {
        // Null, whether from the server or from the switch to the department tab, shows zero in
        // each figure.
        if (vo == null) {
            mTvTargetMoney.setText("0");
            mTvDealMoney.setText("0");
            mTvDealOrder.setText("0");
            mTvCompletePercent.setText("0%");
        } else {
            // Amounts and rate are shown as the server sends them; only the order count is
            // converted from a number.
            mTvTargetMoney.setText(vo.getTargetAmount());
            mTvDealMoney.setText(vo.getDealAmount());
            mTvDealOrder.setText(String.valueOf(vo.getDealOrderNum()));
            mTvCompletePercent.setText(vo.getFinishRate());
        }
    }

    @Override
    public void requestRankListSuccess(PersonalRankListVO vo) {
        // Both indicators are stopped whichever action triggered the load.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Null clears the table and resets paging but leaves load-more enabled or disabled as it
        // was.
        if (vo == null) {
            mPage = 1;
            mTableList.clear();
            mTableAdapter.notifyDataSetChanged();
        } else {
            // Page 1 replaces the rows; later pages append to them.
            if (mPage == 1) {
                mTableList.clear();
            }
            if (CollectionUtils.isNotEmpty(vo.getList())) {
                mTableList.addAll(vo.getList());
            }
            mTableAdapter.notifyDataSetChanged();

            // Load-more turns off once the last page arrives. For example, with 3 pages it stays
            // on after pages 1 and 2 and goes off at page 3.
            if (mPage >= vo.getPages()) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * Builds two bar sets from mBarList, one for target and one for deal amount, indexed by
     * position so that bar i belongs to entry i. An empty list clears the chart so its no-data
     * text appears.
     */
    private void fillChart() {
        if (CollectionUtils.isEmpty(mBarList)) {
            mChart.setData(null);
            mChart.invalidate();
            return;
        }
        XAxis xAxis = mChart.getXAxis();
        // The axis runs from 0 to the user count, one unit and one label per user.
        xAxis.setLabelCount(mBarList.size());
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(mBarList.size());

        List<BarEntry> record1 = new ArrayList<>();
        List<BarEntry> record2 = new ArrayList<>();
        String[] names = new String[mBarList.size()];
        for (int i = 0, len = mBarList.size(); i < len; i++) {
            PersonalRankBarListBean bean = mBarList.get(i);
            // A null name becomes an empty label and an empty amount is plotted as 0; any other
            // non-numeric amount makes Float.parseFloat throw.
            names[i] = bean.getUserName() == null ? "" : bean.getUserName();
            if (TextUtils.isEmpty(bean.getTargetAmount())) {
                record1.add(new BarEntry(i, 0));
            } else {
                record1.add(new BarEntry(i, Float.parseFloat(bean.getTargetAmount())));
            }
            if (TextUtils.isEmpty(bean.getDealAmount())) {
                record2.add(new BarEntry(i, 0));
            } else {
                record2.add(new BarEntry(i, Float.parseFloat(bean.getDealAmount())));
            }
        }

        xAxis.setValueFormatter(new IndexAxisValueFormatter(names));

        BarDataSet targetDataSet = new BarDataSet(record1, "目标金额");
        targetDataSet.setColor(getResources().getColor(R.color.color70DB89));

        BarDataSet dealDataSet = new BarDataSet(record2, "成交金额");
        dealDataSet.setColor(getResources().getColor(R.color.colorAccent));

        BarData data = new BarData(targetDataSet, dealDataSet);
        data.setValueFormatter(new LargeValueFormatter());

        // Each group holds two bars of 0.15 and two spaces of 0.1 plus a 0.5 gap: (0.15 + 0.1) * 2
        // + 0.5 = 1.0. That fills exactly one x unit per user, starting at 0.
        data.setBarWidth(0.15f);
        data.groupBars(0, 0.5f, 0.1f);

        mChart.setData(data);

        mChart.animateY(750);
    }

    /**
     * The popup is created once and reused. A tap while it is showing only dismisses it, so
     * showing another user's values takes a second tap.
     */
    private void showBarPopWindow(String userName, String targetAmount, String dealAmount) {
        if (mBarPopWindow == null) {
            mBarPopWindow = new BarPopWindow(this);
        }
        if (mBarPopWindow.isShowing()) {
            mBarPopWindow.dismiss();
        } else {
            mBarPopWindow.setData(userName, targetAmount, dealAmount);
            // The gravity overload of showAsDropDown needs API 19, so older devices show no popup.
            // It is offset 121dp and 75dp from the top bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mBarPopWindow.showAsDropDown(mClTop, DensityUtils.dpToPx(this, 121), DensityUtils.dpToPx(this, 75), 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled picker changes nothing.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 1:
                // The new period is applied only on the personal tab; on the department tab the
                // result is dropped and selectTimeParam keeps its old value.
                if (isPersonalSelected) {
                    selectTimeParam = (EventBusParam) data.getSerializableExtra("bean");
                    // dayTime is copied even when empty, and an empty one means the start/end
                    // range is used.
                    dayTime = selectTimeParam.getDayTime();
                    startTime = selectTimeParam.getStartTime();
                    endTime = selectTimeParam.getEndTime();

                    requestBarAndCenterData();
                    mPage = 1;
                    requestRankList();
                }
                break;
        }
    }

    public void setPosData(int x, int y) {

    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }
}
