/*
 * Shows a deal ranking screen with a horizontal bar chart of deal amounts per user, three summary
 * totals, and a paged table whose rows scroll sideways together with a header row. The start and
 * end times, a type and a JSON list of user ids are read from the launching Intent and packed into
 * request DTOs, which DealRankPresenter sends; it answers through requestCenterDataSuccess and
 * requestRankListSuccess. The page counter mPage is shared by both paths: page 1 rebuilds the
 * chart and replaces the table, while later pages only append rows. A period picked in
 * SelectTimeActivity sets dayTime, which then takes priority over the start/end range in every
 * request.
 */
package com.brarerix.common.data_home.data_crm.deal_rank;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_crm.widget.CustomHScrollView;
import com.brarerix.common.data_home.data_crm.widget.MyListView;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.data_home.selecttime.SelectTimeActivity;
import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.request.data_crm.PersonalRankDataDTO;
import com.brarerix.common.model.result.data_crm.PersonalDealRankCenterBean;
import com.brarerix.common.model.result.data_crm.PersonalDealRankListBean;
import com.brarerix.common.model.result.data_crm.PersonalDealRankListVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DealRankActivity extends BaseMVPActivity<DealRankContract.View, DealRankPresenter> implements DealRankContract.View, View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private HorizontalBarChart mChart;
    private TextView mTvDealMoney;
    private TextView mTvDealOrderNum;
    private TextView mTvDealProductNum;
    private View mHeadView;
    private CustomHScrollView mCustomScrollView;
    private MyListView mListView;
    private ImageView mImgBack;
    private TextView mTvPersonalRank;
    private TextView mTvDepartmentRank;
    private ImageView mImgFilter;

    private PersonalDealRankAdapter mTableAdapter;
    /**
     * Handed to the adapter as the same list object, so it is cleared and refilled in place and
     * notifyDataSetChanged makes the adapter see the change.
     */
    private List<PersonalDealRankListBean> mTableList = new ArrayList<>();
    /**
     * 1-based page to request next: reset to 1 on refresh or a new period, and incremented before
     * a load-more request.
     */
    private int mPage = 1;
    private int mPageSize = 10;

    /**
     * Holds only the first page's rows; chart bars and the bar tap handler index into it by x
     * position, so it must match the data last given to the chart.
     */
    private List<PersonalDealRankListBean> mBarList = new ArrayList<>();

    private ConstraintLayout mClTop;
    private PersonalDealRankBarPopWindow mBarPopWindow;

    /**
     * Needs at least seven characters: the first four are parsed as the year and characters 5 and
     * 6 as the month, so any other layout throws when a request is built.
     */
    private String startTime;

    private String endTime;

    /**
     * Stays null until the time picker returns a value; while non-empty it replaces both startTime
     * and endTime as the query's start and end.
     */
    private String dayTime;


    /**
     * Defaults to 1 when the Intent has no "type" extra; only type 2 sends mUserIdArray with the
     * requests.
     */
    private int mType;

    /**
     * Sent to the picker and replaced by its result, so the picker reopens with the last choice.
     */
    private EventBusParam selectTimeParam = new EventBusParam();

    private List<Long> mUserIdArray;

    /**
     * Tracks which tab is highlighted; the guards in setCheckedRank use it to skip re-selecting
     * the current tab.
     */
    private boolean isPersonalSelected = true;

    @Override
    protected int getLayoutId() {
        return R.layout.common_data_activity_person_deal_rank;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mChart = findViewById(R.id.chart);
        mTvDealMoney = findViewById(R.id.tv_deal_money);
        mTvDealOrderNum = findViewById(R.id.tv_deal_order_num);
        mTvDealProductNum = findViewById(R.id.tv_deal_product_num);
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
    protected void initData() {
        getTopbarView().hideTopBar();
        // The time extras must be read before the requests below, which parse startTime.
        startTime = getIntent().getStringExtra("start_time");
        endTime = getIntent().getStringExtra("end_time");
        mType = getIntent().getIntExtra("type", 1);
        String arrJson = getIntent().getStringExtra("list");
        mUserIdArray = GsonUtils.toList(arrJson, Long.class);
        initChart();

        mHeadView.setFocusable(true);
        mHeadView.setClickable(true);
        // The header and the list both forward their touches to the header's scroll view, so a
        // sideways drag on either one moves the shared horizontal offset.
        mHeadView.setOnTouchListener(new MyTouchListener());
        mListView.setOnTouchListener(new MyTouchListener());
        mTableAdapter = new PersonalDealRankAdapter(mTableList);
        mTableAdapter.setHeadScrollView(mCustomScrollView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.common_layout_footer_white, null);
        // The footer is added before setAdapter because ListView on releases before API 19 rejects
        // footers added afterwards.
        mListView.addFooterView(footerView);
        mListView.setAdapter(mTableAdapter);
        requestBarAndCenterData();
        requestRankList();
    }

    private void initChart() {
        // Shown until fillChart first gives the chart data, and again whenever the data set is
        // empty.
        mChart.setNoDataText("暂无数据");
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        Description description = mChart.getDescription();
        //无描述
        description.setEnabled(false);

        //双指缩放
        mChart.setPinchZoom(true);

        //背景灰色阴影
        mChart.setDrawGridBackground(false);

        //不显示说明内容
        Legend l = mChart.getLegend();
        l.setEnabled(false);

        mChart.setDrawBorders(false);
        mChart.setBorderWidth(0.5f);
        mChart.setBorderColor(Color.parseColor("#EDEDED"));

        //禁止缩放
        mChart.setScaleEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        //最小间隔
        xAxis.setGranularity(1f);
        xAxis.setTextSize(11f);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.colorEDEDED));
        xAxis.setGridColor(getResources().getColor(R.color.colorEDEDED));
        xAxis.setTextColor(getResources().getColor(R.color.colorA0A4AA));

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setDrawAxisLine(false);
        // Both value axes start at zero, so bars always grow from a zero baseline even when every
        // amount is small.
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.setAxisMinimum(0);
        rightAxis.setTextSize(9f);
        rightAxis.setAxisLineColor(getResources().getColor(R.color.colorEDEDED));
        rightAxis.setGridColor(getResources().getColor(R.color.colorEDEDED));
        rightAxis.setTextColor(getResources().getColor(R.color.colorA0A4AA));

        mChart.setFitBars(true);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgFilter.setOnClickListener(this);
        mTvPersonalRank.setOnClickListener(this);
        mTvDepartmentRank.setOnClickListener(this);

        // Load-more advances the page and fetches only the table. Refresh reloads the totals and
        // restarts the list at page 1, which also rebuilds the chart.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                requestRankList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestBarAndCenterData();
                mPage = 1;
                requestRankList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mImgBack.getId()) {
            finish();
        } else if (id == mImgFilter.getId()) {
            Intent intent = new Intent();
            intent.putExtra("bean", selectTimeParam);
            // Request code 1 is the code onActivityResult checks when it reads the chosen period.
            startActivityForResult(intent, SelectTimeActivity.class, 1);
        } else if (id != mTvPersonalRank.getId()) {
            mTvDepartmentRank.getId();
        }
    }

    /**
     * Makes the chosen tab 17sp and dark and the other 13sp and grey. Only switching to the
     * personal tab reloads the totals and page 1; switching away just restyles.
     */
    private void setCheckedRank(boolean checked) {
        if (checked && !isPersonalSelected) {
            isPersonalSelected = true;
            mTvPersonalRank.setTextSize(17);
            mTvPersonalRank.setTextColor(getResources().getColor(R.color.color303133));
            mTvDepartmentRank.setTextSize(13);
            mTvDepartmentRank.setTextColor(getResources().getColor(R.color.color909399));
            requestBarAndCenterData();
            mPage = 1;
            requestRankList();
        } else if (!checked && isPersonalSelected) {
            isPersonalSelected = false;
            mTvDepartmentRank.setTextSize(17);
            mTvDepartmentRank.setTextColor(getResources().getColor(R.color.color303133));
            mTvPersonalRank.setTextSize(13);
            mTvPersonalRank.setTextColor(getResources().getColor(R.color.color909399));
        }
    }

    /**
     * Fetches only the three summary totals; the bar chart is fed from page 1 of requestRankList
     * instead. Scope is always sent as 2.
     */
    private void requestBarAndCenterData() {
        FinishRankDataDTO dto = new FinishRankDataDTO();
        if (TextUtils.isEmpty(dayTime)) {
            // The year and month come from fixed character positions of the same string used as
            // the query start.
            dto.setYear(Integer.parseInt(startTime.substring(0, 4)));
            dto.setMonth(Integer.parseInt(startTime.substring(5, 7)));
            dto.setQueryStartTime(startTime);
            dto.setQueryEndTime(endTime);
        } else {
            dto.setYear(Integer.parseInt(dayTime.substring(0, 4)));
            dto.setMonth(Integer.parseInt(dayTime.substring(5, 7)));
            dto.setQueryStartTime(dayTime);
            dto.setQueryEndTime(dayTime);
        }
        dto.setType(mType);
        // User ids are attached only for type 2; for other types the field stays unset.
        if (mType == 2) {
            dto.setUserIdArray(mUserIdArray);
        }

        dto.setScope(2);
        mPresenter.requestCenterData(dto);
    }

    private void requestRankList() {
        PersonalRankDataDTO dto = new PersonalRankDataDTO();
        if (TextUtils.isEmpty(dayTime)) {
            dto.setYear(Integer.parseInt(startTime.substring(0, 4)));
            dto.setMonth(Integer.parseInt(startTime.substring(5, 7)));
            dto.setQueryStartTime(startTime);
            dto.setQueryEndTime(endTime);
        } else {
            dto.setYear(Integer.parseInt(dayTime.substring(0, 4)));
            dto.setMonth(Integer.parseInt(dayTime.substring(5, 7)));
            dto.setQueryStartTime(dayTime);
            dto.setQueryEndTime(dayTime);
        }
        dto.setType(mType);
        if (mType == 2) {
            dto.setUserIdArray(mUserIdArray);
        }

        dto.setScope(2);

        // The chart shows page 1, so its bar count is limited by the page size sent here.
        dto.setPage(mPage);
        dto.setSize(mPageSize);
        mPresenter.requestRankList(dto);
    }


    @Override
    public void requestCenterDataSuccess(PersonalDealRankCenterBean bean) {
        // A null bean leaves the previous totals on screen.
        if (bean == null) return;
        mTvDealMoney.setText(bean.getDealAmount());
        mTvDealOrderNum.setText(bean.getDealOrderNum());
        mTvDealProductNum.setText(bean.getDealProductNum());
    }

    @Override
    public void requestRankListSuccess(PersonalDealRankListVO vo) {
        // Both spinners are stopped before the null check, so a null response still ends the
        // refresh or load-more animation.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (vo == null) return;

        // Only a first-page response replaces the chart data; appended pages extend the table but
        // not the chart.
        if (mPage == 1) {
            mBarList.clear();
            if (CollectionUtils.isNotEmpty(vo.getList())) {
                mBarList.addAll(vo.getList());
            }
            fillChart();
        }

        if (mPage == 1) {
            mTableList.clear();
        }
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            mTableList.addAll(vo.getList());
        }
        mTableAdapter.notifyDataSetChanged();
        // Load-more stays on only while pages remain. With 3 pages it is enabled after pages 1 and
        // 2 and disabled after page 3 (3 >= 3), and a response reporting 0 pages disables it at
        // once.
        if (mPage >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Bar i sits at x = i and takes names[i] as its label. The axis maximum equals the bar count,
     * so there is room past the last bar. A null user name becomes an empty label, an empty amount
     * becomes a zero bar, and any other amount must parse as a float.
     */
    private void fillChart() {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setLabelCount(5);
        xAxis.setAxisMaximum(mBarList.size());

        ArrayList<BarEntry> values = new ArrayList<>();
        String[] names = new String[mBarList.size()];
        for (int i = 0, size = mBarList.size(); i < size; i++) {
            PersonalDealRankListBean bean = mBarList.get(i);
            if (bean.getUserName() == null) {
                names[i] = "";
            } else {
                names[i] = bean.getUserName();
            }
            if (TextUtils.isEmpty(bean.getDealAmount())) {
                values.add(new BarEntry(i, 0));
            } else {
                values.add(new BarEntry(i, Float.parseFloat(bean.getDealAmount())));
            }
        }

        xAxis.setValueFormatter(new IndexAxisValueFormatter(names));

        BarDataSet set1;
        set1 = new BarDataSet(values, "成交金额");
        //不显示值
        set1.setDrawValues(false);
        set1.setColor(BaseUtils.getColor(this, R.color.colorAccent));

        BarData data = new BarData(set1);
        // Value labels are turned off above, so this formatter has no visible effect unless
        // setDrawValues is turned back on.
        data.setValueFormatter(new LargeValueFormatter());

        mChart.setData(data);
        mChart.invalidate();
        mChart.animateY(750);

        // The listener is set again on each fill. The tapped x is turned back into a list index,
        // and the bounds check stops the tap from reading past the list.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int pos = (int) e.getX();
                if (pos >= 0 && pos < mBarList.size()) {
                    PersonalDealRankListBean listBean = mBarList.get(pos);
                    showBarPopWindow(listBean.getUserName(), listBean.getDealAmount());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * The first argument, named date, receives the user name from the chart. The popup is created
     * once and reused. A tap while it is showing only closes it, so the next tap opens it with the
     * new bar's data.
     */
    private void showBarPopWindow(String date, String dealMoney) {
        if (mBarPopWindow == null) {
            mBarPopWindow = new PersonalDealRankBarPopWindow(this);
        }

        if (mBarPopWindow.isShowing()) {
            mBarPopWindow.dismiss();
        } else {
            mBarPopWindow.setData(date, dealMoney);
            // showAsDropDown with a gravity argument exists only from API 19, so on older devices
            // no popup appears. The offsets of 121dp and 75dp are measured from the top bar
            // layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mBarPopWindow.showAsDropDown(mClTop, DensityUtils.dpToPx(this, 121), DensityUtils.dpToPx(this, 75), Gravity.CENTER_HORIZONTAL);
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    public void setPosData(int x, int y) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the period and the data unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1) {
            selectTimeParam = (EventBusParam) data.getSerializableExtra("bean");
            // A non-empty dayTime overrides the start and end range in both request builders. Both
            // requests then restart from page 1.
            dayTime = selectTimeParam.getDayTime();
            startTime = selectTimeParam.getStartTime();
            endTime = selectTimeParam.getEndTime();
            requestBarAndCenterData();
            mPage = 1;
            requestRankList();
        }
    }

    // listView的触摸监听
    class MyTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // 将ListView上的touch事件交给HorizontalScrollView处理
            mCustomScrollView.onTouchEvent(event);
            // Returning false lets the list or header still handle the event itself, such as
            // vertical scrolling, after it has been forwarded.
            return false;
        }
    }
}
