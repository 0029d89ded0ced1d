/*
 * Shows per-person counts of clues, chances, customers and orders for one month as totals, a
 * grouped bar chart and a paged table. requestData builds a PersonalGatherDTO from the host
 * GatherActivity's period, type and user ids plus the current page, and the presenter answers in
 * requestDataSuccess. Page 1 rebuilds the chart and replaces the table, while later pages from
 * load-more only append table rows. mPage is shared with the activity, which resets it to 1 before
 * requesting after a filter change. Tapping a bar opens a WarnPopWindow with that person's counts.
 */
package com.brarerix.common.data_home.data_crm.gather.personal_gather;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.DensityUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_crm.gather.GatherActivity;
import com.brarerix.common.data_home.data_crm.gather.WarnPopWindow;
import com.brarerix.common.data_home.data_crm.widget.CustomHScrollView;
import com.brarerix.common.data_home.data_crm.widget.InterceptScrollLinearLayout;
import com.brarerix.common.data_home.data_crm.widget.MyListView;
import com.brarerix.common.model.request.data_crm.PersonalGatherDTO;
import com.brarerix.common.model.result.data_crm.PersonGatherVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Describe:个人统计页面
 **/
public class PersonalGatherFragment extends BaseMVPFragment<PersonalGatherContract.View, PersonalGatherPresenter> implements PersonalGatherContract.View {


    private BarChart mBarChart;

    private View mHeadView;
    private CustomHScrollView mCustomScrollView;
    private InterceptScrollLinearLayout mScroollContainter;
    private MyListView mListView;
    private SmartRefreshLayout mRefreshLayout;
    private PersonalGatherTableAdapter mTableAdapter;

    private TextView mTvAddThreadNum;
    private TextView mTvAddChanceNum;
    private TextView mTvAddCustomerNum;
    private TextView mTvAddOrderNum;

    private WarnPopWindow mWarnPopWindow;

    /**
     * X-axis labels, one user name per chart group, rebuilt by fillChartData.
     */
    private List<String> xList = new ArrayList<>();
    /**
     * Rows shown by the table. Chart taps also index into this list, so its first rows line up
     * with the chart's groups.
     */
    private List<PersonGatherVO.ListBeanX.ListBean> mTableList = new ArrayList<>();
    /**
     * Current page, public so GatherActivity can reset it. Page 1 replaces the table and redraws
     * the chart; higher pages append rows.
     */
    public int mPage = 1;
    private int mPageSize = 10;

    private GatherActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to GatherActivity, and any other host throws
        // ClassCastException. requestData reads the period, type and user ids through it.
        mActivity = (GatherActivity) activity;
    }

    public PersonalGatherFragment() {
    }

    public static PersonalGatherFragment newInstance() {
        Bundle args = new Bundle();
        PersonalGatherFragment fragment = new PersonalGatherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_data_fragment_personal_gather_bar;
    }

    @Override
    protected void initView(View rootView) {
        mBarChart = rootView.findViewById(R.id.bar_chart);
        mHeadView = rootView.findViewById(R.id.head_table);
        mCustomScrollView = rootView.findViewById(R.id.custom_scrollView);
        mScroollContainter = rootView.findViewById(R.id.scroollContainter);
        mListView = rootView.findViewById(R.id.listView);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mTvAddThreadNum = rootView.findViewById(R.id.tv_add_thread_num);
        mTvAddChanceNum = rootView.findViewById(R.id.tv_add_chance_num);
        mTvAddCustomerNum = rootView.findViewById(R.id.tv_add_customer_num);
        mTvAddOrderNum = rootView.findViewById(R.id.tv_add_order_num);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initLineChart();

        mHeadView.setFocusable(true);
        mHeadView.setClickable(true);
        // Header and list both forward their touches to the horizontal scroll view through
        // MyTouchListener.
        mHeadView.setOnTouchListener(new MyTouchListener());
        mListView.setOnTouchListener(new MyTouchListener());
        mTableAdapter = new PersonalGatherTableAdapter(mTableList);
        mTableAdapter.setHeadScrollView(mCustomScrollView);
        View footview = LayoutInflater.from(getContext()).inflate(R.layout.common_layout_footer_white, null);
        // The footer is added before setAdapter, the order ListView requires on older platform
        // levels.
        mListView.addFooterView(footview);
        mListView.setAdapter(mTableAdapter);
        // First load runs after the adapter is set, so the response has a table to fill.
        requestData();
    }


    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loading more moves to the next page. requestDataSuccess appends its rows to the
                // table.
                mPage++;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, which replaces the table and redraws the
                // chart.
                mPage = 1;
                requestData();
            }
        });
    }

    public void initLineChart() {
        mBarChart.setNoDataText("暂无数据");
        mBarChart.setDescription(null);
        Legend legend = mBarChart.getLegend();
        legend.setEnabled(false);
        mBarChart.setDrawBorders(false);

        //设置边框宽度
        mBarChart.setBorderWidth(.5f);

        //设置边框颜色
        mBarChart.setBorderColor(getResources().getColor(R.color.color416180));

        //可拖动
        mBarChart.setTouchEnabled(true);
        mBarChart.setDragEnabled(true);
        //禁止缩放
        mBarChart.setScaleEnabled(false);
        //双指缩放false
        mBarChart.setPinchZoom(false);

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(getResources().getColor(R.color.color909399));
        // Granularity 1 keeps one label per whole x step, matching one group per person.
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xList));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(getResources().getColor(R.color.white));
        xAxis.setAxisLineColor(getResources().getColor(R.color.white));
        xAxis.setDrawAxisLine(false);
        // Centered labels sit between whole x values, under the group that spans each index.
        xAxis.setCenterAxisLabels(true);

        YAxis leftYAxis = mBarChart.getAxisLeft();
        leftYAxis.setAxisLineWidth(.5f);
        leftYAxis.setTextColor(getResources().getColor(R.color.colorA0A4AA));
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(getResources().getColor(R.color.colorEEE));
        leftYAxis.setAxisLineColor(getResources().getColor(R.color.white));
        leftYAxis.setZeroLineColor(getResources().getColor(R.color.white));
        leftYAxis.setTextSize(11f);
        leftYAxis.setAxisMinimum(0);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates to a whole number, so a tick at 2.5 shows as "2".
                int currLabelNum = (int) value;
                return currLabelNum + "";
            }
        });

        YAxis rightYAxis = mBarChart.getAxisRight();
        rightYAxis.setEnabled(false);
        mBarChart.animateY(750);
    }

    public void requestData() {
        // Expects yyyy/MM: characters 0 to 3 give the year and everything from index 5 gives the
        // month, so a month part of "07" parses to 7.
        Integer year = Integer.parseInt(mActivity.getPersonalTime().substring(0, 4));
        Integer month = Integer.parseInt(mActivity.getPersonalTime().substring(5));
        PersonalGatherDTO dto = new PersonalGatherDTO();
        dto.setYear(year);
        dto.setMonth(month);
        dto.setType(mActivity.getType());
        // Only type 2 sends the user id list; other types leave it unset.
        if (mActivity.getType() == 2) {
            dto.setUserIdArray(mActivity.getUserIdArray());
        }
        dto.setScope(2);
        dto.setPageNum(mPage);
        dto.setPageSize(mPageSize);
        mPresenter.requestData(dto);

    }

    @Override
    public void requestDataSuccess(PersonGatherVO list) {
        // Both indicators are stopped first, so they also stop when the result is null.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (list == null) {
            return;
        }
        PersonGatherVO.TotalBean total = list.getTotal();
        // Totals are rewritten on every response that carries them, not only on page 1.
        if (total != null) {
            mTvAddThreadNum.setText(String.valueOf(total.getClueTotalNum()));
            mTvAddChanceNum.setText(String.valueOf(total.getChanceTotalNum()));
            mTvAddCustomerNum.setText(String.valueOf(total.getCustomerTotalNum()));
            mTvAddOrderNum.setText(String.valueOf(total.getOrderTotalNum()));
        }
        PersonGatherVO.ListBeanX part = list.getList();
        if (part == null) {
            return;
        }
        // Only page 1 rebuilds the chart, so loading more rows never changes the bars.
        if (mPage == 1) {
            fillChartData(part);
        }
        // Page 1 replaces the table. Later pages are appended to it.
        if (mPage == 1) {
            mTableList.clear();
        }
        if (CollectionUtils.isNotEmpty(part.getList())) {
            mTableList.addAll(part.getList());
        }
        mTableAdapter.notifyDataSetChanged();
        // Load-more turns off on the last page. With 3 pages, pages 1 and 2 keep it on and page 3
        // turns it off; a result of 0 pages turns it off on page 1.
        if (mPage >= part.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    private void fillChartData(PersonGatherVO.ListBeanX list) {
        //刷新图表
        mBarChart.resetTracking();
        // Collects every plotted value so the y axis can be sized to the largest.
        List<Float> max = new ArrayList<>();
        ArrayList<BarEntry> threadYVals = new ArrayList<BarEntry>();
        ArrayList<BarEntry> chanceYVals = new ArrayList<BarEntry>();
        ArrayList<BarEntry> customerYVals = new ArrayList<BarEntry>();
        ArrayList<BarEntry> orderYVals = new ArrayList<BarEntry>();
        xList.clear();

        // A null list becomes an empty one, so the loop runs zero times and the chart is left
        // empty.
        if (list.getList() == null) {
            list.setList(new ArrayList<>());
        }
        // The max.size() check caps the chart at two people. Each row adds four values: after row
        // 0 the size is 4 and the loop continues, and after row 1 it is 8 and the loop stops. With
        // five rows, only rows 0 and 1 are plotted.
        for (int i = 0; i < list.getList().size() && max.size() < 5; i++) {
            PersonGatherVO.ListBeanX.ListBean bean = list.getList().get(i);
            max.add((float) bean.getClueNum());
            max.add((float) bean.getChanceNum());
            max.add((float) bean.getCustomerNum());
            max.add((float) bean.getOrderNum());
            // A missing name gets an empty label, so label indexes stay aligned with the entries.
            if (bean.getUserName() == null) {
                xList.add("");
            } else {
                xList.add(bean.getUserName());
            }
            threadYVals.add(new BarEntry(i, bean.getClueNum()));
            chanceYVals.add(new BarEntry(i, bean.getChanceNum()));
            customerYVals.add(new BarEntry(i, bean.getCustomerNum()));
            orderYVals.add(new BarEntry(i, bean.getOrderNum()));
        }

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setAxisMinimum(0);
        xAxis.setLabelCount(xList.size());
        // The axis runs from 0 to the number of people, one unit per group.
        xAxis.setAxisMaximum(xList.size());
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xList));

        float maxR;
        // With no rows, the fallback of 5 is below 6, so the axis ends at 6.
        if (CollectionUtils.isEmpty(max)) {
            maxR = 5;
        } else {
            maxR = Collections.max(max);
        }
        YAxis leftYAxis = mBarChart.getAxisLeft();
        leftYAxis.setMinWidth(0f);
        // The axis top is at least 6: a largest value of 3 gives 6, and a largest value of 10
        // gives 10.
        if (maxR <= 6) {
            leftYAxis.setAxisMaximum(6);
        } else {
            leftYAxis.setAxisMaximum(maxR);
        }

        // On later redraws the existing four data sets are refilled in place. The casts assume
        // that indexes 0 to 3 are the sets created in the else branch below.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet threadDateSet = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            BarDataSet chanceDateSet = (BarDataSet) mBarChart.getData().getDataSetByIndex(1);
            BarDataSet customerDateSet = (BarDataSet) mBarChart.getData().getDataSetByIndex(2);
            BarDataSet orderDateSet = (BarDataSet) mBarChart.getData().getDataSetByIndex(3);
            threadDateSet.setValues(threadYVals);
            chanceDateSet.setValues(chanceYVals);
            customerDateSet.setValues(customerYVals);
            orderDateSet.setValues(orderYVals);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet threadDateSet = new BarDataSet(threadYVals, "线索");
            threadDateSet.setColor(getResources().getColor(R.color.colorAccent));
            BarDataSet chanceDateSet = new BarDataSet(chanceYVals, "商机");
            chanceDateSet.setColor(getResources().getColor(R.color.colorFCC100));
            BarDataSet customerDateSet = new BarDataSet(customerYVals, "客户");
            customerDateSet.setColor(getResources().getColor(R.color.color6DD400));
            BarDataSet orderDateSet = new BarDataSet(orderYVals, "订单");
            orderDateSet.setColor(getResources().getColor(R.color.colorFF7662));
            // The argument order here fixes the data set indexes 0 to 3 that the reuse branch
            // above reads.
            BarData barData = new BarData(threadDateSet, chanceDateSet, customerDateSet, orderDateSet);
            barData.setDrawValues(false);
            mBarChart.setData(barData);
        }
        mBarChart.getBarData().setBarWidth(0.071f);
        // Four bars of width 0.071 with no bar space, plus a group space of 0.71, make each group
        // 4 × 0.071 + 0.71 = 0.994 wide. Each person's group therefore fits within one x unit,
        // starting at 0.
        mBarChart.groupBars(0f, 0.71f, 0f);
        mBarChart.invalidate();

        // The listener is set again on every redraw and replaces the previous one.
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Grouping moves each entry's x inside its group, so truncating gives the group
                // index. That index is checked against mTableList before the row is read.
                int point = (int) e.getX();
                if (point >= 0 && point < mTableList.size()) {
                    PersonGatherVO.ListBeanX.ListBean bean = mTableList.get(point);
                    showWarnPopWindow(bean);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    private void showWarnPopWindow(PersonGatherVO.ListBeanX.ListBean bean) {

        // Created on the first tap and reused afterwards.
        if (mWarnPopWindow == null) {
            mWarnPopWindow = new WarnPopWindow(getContext());
        }
        // Works as a toggle: a tap while the popup is open only closes it, and the next tap shows
        // the new data.
        if (mWarnPopWindow.isShowing()) {
            mWarnPopWindow.dismiss();
        } else {
            mWarnPopWindow.setData(bean.getUserName(), bean.getClueNum(), bean.getChanceNum(), bean.getCustomerNum(), bean.getOrderNum());
            // The gravity overload of showAsDropDown exists only from API 19; below that the popup
            // is not shown.
            if (Build.VERSION.SDK_INT >= 19) {
                // The offsets are dp converted to pixels: 130 to the right and 139 up from the
                // chart's bottom edge.
                mWarnPopWindow.showAsDropDown(mBarChart, DensityUtils.dpToPx(getContext(), 130f),
                        -DensityUtils.dpToPx(getContext(), 139f), Gravity.CENTER_HORIZONTAL);
            }
        }

    }

    /**
     * Passes each touch on the header or list to mCustomScrollView. It returns false, so the
     * touched view still handles the event itself.
     */
    class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mCustomScrollView.onTouchEvent(event);
            return false;
        }
    }

}
