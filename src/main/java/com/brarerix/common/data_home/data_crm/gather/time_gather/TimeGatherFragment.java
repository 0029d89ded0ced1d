/*
 * Shows date-grouped CRM counts for the year and filters held by the hosting GatherActivity in
 * three forms: four totals, a line chart of at most the first five dates, and a sideways-scrolling
 * table of every date. initView finds the views, initData styles the chart, wires the table and
 * sends the first request, and pull-to-refresh sends it again. Each reply reaches
 * requestDataSuccess, which sets the totals, rebuilds the chart and refills the list shared with
 * TimeTableAdapter. Touches on the header or the list are fed to the header scroll view, whose
 * listeners move every table row, and tapping a chart point opens a popup with that date's counts.
 */
package com.brarerix.common.data_home.data_crm.gather.time_gather;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_crm.gather.GatherActivity;
import com.brarerix.common.data_home.data_crm.gather.WarnPopWindow;
import com.brarerix.common.data_home.data_crm.widget.CustomHScrollView;
import com.brarerix.common.data_home.data_crm.widget.InterceptScrollLinearLayout;
import com.brarerix.common.data_home.data_crm.widget.MyListView;
import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.result.data_crm.StatisticsAddInfoVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Description: 时间统计
 */

public class TimeGatherFragment extends BaseMVPFragment<TimeGatherContract.View, TimeGatherPresenter>
        implements TimeGatherContract.View {

    /**
     * Set in onAttach and read for the year, type and user ids of every request. The fragment must
     * be attached to a GatherActivity, or the cast there throws.
     */
    private GatherActivity mActivity;
    private SmartRefreshLayout mRefreshLayout;
    private LineChart mLineChart;
    /**
     * 折线图的x轴数据
     */
    private List<String> xList = new ArrayList<>();


    private View mHeadView;
    /**
     * The header's horizontal scroll view. The adapter ties every row to it, and MyTouchListener
     * feeds touches into it.
     */
    private CustomHScrollView mCustomScrollView;
    private InterceptScrollLinearLayout mScroollContainter;
    private MyListView mListView;

    private TextView mTvAddThreadNum;
    private TextView mTvAddChanceNum;

    private TextView mTvAddCustomerNum;
    private TextView mTvAddOrderNum;

    /**
     * 表格数据
     */
    private TimeTableAdapter mTableAdapter;
    /**
     * The same list instance is handed to TimeTableAdapter, so it must be cleared and refilled in
     * place. If it were replaced, the adapter would keep showing the old list.
     */
    private List<StatisticsAddInfoVO.ListBean> mTableList = new ArrayList<>();

    /**
     * Created on the first chart tap and reused after that.
     */
    private WarnPopWindow mWarnPopWindow;

    public static TimeGatherFragment newInstance() {
        return new TimeGatherFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (GatherActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_data_fragment_time_gather_line;
    }

    @Override
    protected void initView(View view) {

        mLineChart = view.findViewById(R.id.line_chart);

        mHeadView = view.findViewById(R.id.head_table);
        mCustomScrollView = (CustomHScrollView) view.findViewById(R.id.custom_scrollView);
        mScroollContainter = (InterceptScrollLinearLayout) view.findViewById(R.id.scroollContainter);
        mListView = (MyListView) view.findViewById(R.id.listView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        mTvAddThreadNum = (TextView) view.findViewById(R.id.tv_add_thread_num);
        mTvAddChanceNum = (TextView) view.findViewById(R.id.tv_add_chance_num);
        mTvAddCustomerNum = (TextView) view.findViewById(R.id.tv_add_customer_num);
        mTvAddOrderNum = (TextView) view.findViewById(R.id.tv_add_order_num);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The chart is styled before any data arrives, so the no-data text set there takes effect.
        initLineChart();

        // Because the header is clickable, it consumes the down event, so the move events of a
        // drag also reach its touch listener.
        mHeadView.setFocusable(true);
        mHeadView.setClickable(true);
        mHeadView.setOnTouchListener(new MyTouchListener());
        mListView.setOnTouchListener(new MyTouchListener());

        mTableAdapter = new TimeTableAdapter(mTableList);
        // Must come before setAdapter, since getView registers each new row with this scroll view.
        mTableAdapter.setHeadScrollView(mCustomScrollView);

        View mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.common_layout_footer_white, null);
        // The footer is added before setAdapter; older platform versions throw when a footer is
        // added after the adapter.
        mListView.addFooterView(mFooterView);
        mListView.setAdapter(mTableAdapter);

        requestData();
    }

    @Override
    protected void initListener() {

        // Only pull-to-refresh is offered. Each refresh rebuilds the request from the activity's
        // current values.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestData();
        });
    }

    /**
     * 初始化折线图
     */
    public void initLineChart() {
        mLineChart.setNoDataText("暂无数据");       //这里设置没有数据成立时显示的文字，而非显示空的表格。需要在 setData() 之前调用才有效。
        mLineChart.setDescription(null);
        Legend legend = mLineChart.getLegend();     //设置标示，就是那个一组y的value的
        legend.setEnabled(false);
        mLineChart.setDrawBorders(false);//背景边框是否显示。
        mLineChart.setBorderWidth(0.5f);//  设置边框的宽度，单位dp。
        mLineChart.setBorderColor(getResources().getColor(R.color.color416180));// 设置边框的颜色。

        mLineChart.setTouchEnabled(true);           //触摸事件
        mLineChart.setDragEnabled(true);            //拖动
        mLineChart.setScaleEnabled(false);          //缩放
        mLineChart.setPinchZoom(false);

        XAxis xAxis = mLineChart.getXAxis();            //x轴样式
        xAxis.setTextSize(11f);
        xAxis.setTextColor(getResources().getColor(R.color.color909399));       //x轴字体颜色
        // Granularity 1 keeps labels on whole numbers, so each label maps to exactly one index of
        // xList. fillChartData installs a fresh formatter for each reply.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xList));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴位置
        xAxis.setDrawGridLines(false);//不绘制网格线
        xAxis.setGridColor(getResources().getColor(R.color.white));
        xAxis.setAxisLineColor(getResources().getColor(R.color.white));
        xAxis.setDrawAxisLine(false);
        // The first entry sits at x = 0, so the axis starts there.
        xAxis.setAxisMinimum(0f);//设置x轴的最小值

        YAxis axisLeft = mLineChart.getAxisLeft();      //                设置左侧坐标轴
        axisLeft.setAxisLineWidth(0.5f);                //左侧Y轴轴线
        axisLeft.setTextColor(getResources().getColor(R.color.colorA0A4AA));    //左侧Y轴文字颜色
        axisLeft.setDrawGridLines(true);                //左侧Y轴网格线
        axisLeft.setGridColor(getResources().getColor(R.color.colorEEE));
        axisLeft.setAxisLineColor(getResources().getColor(R.color.white));

        axisLeft.setZeroLineColor(getResources().getColor(R.color.white));
        axisLeft.setTextSize(11f);
        axisLeft.setAxisMinimum(0);


        // Truncates axis values to whole counts; for example, 7.8 is shown as "7".
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "";
            }
        });

        YAxis axisRight = mLineChart.getAxisRight();// 获取右侧y轴的样式
        axisRight.setEnabled(false);// false 去掉右侧y轴

    }



    public void requestData() {
        FinishRankDataDTO finishRankDataDTO = new FinishRankDataDTO();
        // getTime must return text made only of digits. Any other text, or null, makes parseInt
        // throw before a request is sent.
        finishRankDataDTO.setYear(Integer.parseInt(mActivity.getTime()));
        finishRankDataDTO.setScope(1);
        finishRankDataDTO.setType(mActivity.getType());
        // User ids are sent only when the type is 2; with any other type no ids are attached.
        if(mActivity.getType() == 2) {
            finishRankDataDTO.setUserIdArray(mActivity.getUserIdArray());
        }
        mPresenter.requestData(finishRankDataDTO);

    }

    @Override
    public void requestDataSuccess(StatisticsAddInfoVO statisticsAddInfoVO) {
        // The spinner is stopped first, so it also stops when the reply holds no data.
        mRefreshLayout.finishRefresh();
        // On a null reply, the totals, chart and table keep what they showed before.
        if(statisticsAddInfoVO == null) {
            return;
        }

        // Missing totals leave the four total texts as they were.
        if (statisticsAddInfoVO.getTotal() != null) {
            mTvAddThreadNum.setText(String.valueOf(statisticsAddInfoVO.getTotal().getClueTotalNum()));
            mTvAddChanceNum.setText(String.valueOf(statisticsAddInfoVO.getTotal().getChanceTotalNum()));
            mTvAddCustomerNum.setText(String.valueOf(statisticsAddInfoVO.getTotal().getCustomerTotalNum()));
            mTvAddOrderNum.setText(String.valueOf(statisticsAddInfoVO.getTotal().getOrderTotalNum()));
        }

        //填充折线图数据
        fillChartData(statisticsAddInfoVO);

        //填充表格数据
        mTableList.clear();
        // The list is cleared first, so an empty or missing list empties the table. The chart is
        // built before this refill, but its tap listener only reads mTableList later, after the
        // refill.
        if (CollectionUtils.isNotEmpty(statisticsAddInfoVO.getList())) {
            mTableList.addAll(statisticsAddInfoVO.getList());
        }
        mTableAdapter.notifyDataSetChanged();
    }

    /**
     * 填充折线图数据
     * @param statisticsAddInfoDTO
     */
    private void fillChartData(StatisticsAddInfoVO statisticsAddInfoDTO) {
        // The chart uses the same list as the table but shows only its first five entries.
        List<StatisticsAddInfoVO.ListBean> list = statisticsAddInfoDTO.getList();

        // Clears the chart and returns, so an empty list shows the no-data text. This
        // also keeps Collections.max below from seeing an empty list.
        if(CollectionUtils.isEmpty(list)) {
            mLineChart.clear();
            return;
        }

// 获取数值
        xList.clear();
        // Holds all four counts of every charted date in one flat list, used only to find the top
        // of the y-axis.
        List<Float> yValue = new ArrayList<>();

        ArrayList<Entry> yValue1 = new ArrayList<>();
        ArrayList<Entry> yValue2 = new ArrayList<>();
        ArrayList<Entry> yValue3 = new ArrayList<>();
        ArrayList<Entry> yValue4 = new ArrayList<>();

        // 最多取前5条
        for (int i = 0; i < list.size(); i++) {
            // Stops after indices 0 to 4, so the chart shows at most five dates even when the
            // table has more.
            if(i == 5) {
                break;
            }
            StatisticsAddInfoVO.ListBean listBean = list.get(i);
            yValue.add((float) listBean.getClueNum());
            yValue.add((float) listBean.getChanceNum());
            yValue.add((float) listBean.getCustomerNum());
            yValue.add((float) listBean.getOrderNum());

            // A null date becomes an empty label, so xList stays aligned with the entry indices.
            xList.add(listBean.getDateTime() == null ? "" : listBean.getDateTime());

            // The x value is the index i, so point i lines up with label xList[i] and with table
            // row i.
            float time = i;
            yValue1.add(new Entry(time, listBean.getClueNum()));
            yValue2.add(new Entry(time, listBean.getChanceNum()));
            yValue3.add(new Entry(time, listBean.getCustomerNum()));
            yValue4.add(new Entry(time, listBean.getOrderNum()));
        }

        /**
         * 设置横坐标数据
         */
        XAxis xAxis = mLineChart.getXAxis();
        // One label per charted date.
        xAxis.setLabelCount(xList.size());
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xList));

        YAxis axisLeft = mLineChart.getAxisLeft();
        // Cannot throw here because the list is known to be non-empty. For example, counts of 3,
        // 7, 2, 1 and 12, 4, 0, 5 give a max of 12.
        float max = Collections.max(yValue);

        axisLeft.setMinWidth(0);
        // The axis top is at least 10. If every count is 0, the top becomes 10 rather than 0; with
        // a max of 12, the top is 12.
        if (max <= 10) {
            axisLeft.setAxisMaximum(10);
        } else {
            axisLeft.setAxisMaximum(max);
        }
        axisLeft.setAxisLineWidth(0.5f);                //左侧Y轴轴线

        /**
         * 设置数据
         */

        LineDataSet lineDataSet1;
        LineDataSet lineDataSet2;
        LineDataSet lineDataSet3;
        LineDataSet lineDataSet4;

        // Each line is one count series. The highlight color is set twice, and the later
        // transparent value wins, so a tapped point draws no visible highlight line.
        lineDataSet1 = new LineDataSet(yValue1, "线索");
        lineDataSet1.setHighLightColor(Color.rgb(244, 117, 117));
        lineDataSet1.setDrawCircles(false);
        lineDataSet1.setLineWidth(1f);
        lineDataSet1.setColor(getResources().getColor(R.color.colorAccent));
        lineDataSet1.setHighLightColor(BaseUtils.getColor(getContext(), R.color.transparent));

        lineDataSet2 = new LineDataSet(yValue2, "商机");
        lineDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet2.setHighLightColor(Color.rgb(244, 117, 117));
        lineDataSet2.setDrawCircles(false);
        lineDataSet2.setLineWidth(1f);
        lineDataSet2.setColor(getResources().getColor(R.color.colorFCC100));
        lineDataSet2.setHighLightColor(BaseUtils.getColor(getContext(), R.color.transparent));

        lineDataSet3 = new LineDataSet(yValue3, "客户");
        lineDataSet3.setHighLightColor(Color.rgb(244, 117, 117));
        lineDataSet3.setDrawCircles(false);
        lineDataSet3.setLineWidth(1f);
        lineDataSet3.setColor(getResources().getColor(R.color.color6DD400));
        lineDataSet3.setHighLightColor(BaseUtils.getColor(getContext(), R.color.transparent));

        lineDataSet4 = new LineDataSet(yValue4, "订单");
        lineDataSet4.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet4.setHighLightColor(Color.rgb(244, 117, 117));
        lineDataSet4.setDrawCircles(false);
        lineDataSet4.setLineWidth(1f);
        lineDataSet4.setColor(getResources().getColor(R.color.colorFF7662));
        lineDataSet4.setHighLightColor(BaseUtils.getColor(getContext(), R.color.transparent));

        LineData data = new LineData(lineDataSet1, lineDataSet2, lineDataSet3, lineDataSet4);
        // set data
        // 折线上的数值显示
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);
        data.setDrawValues(false);

        // setData then invalidate redraws the chart with the new lines, and the Y animation
        // replays on every reply.
        mLineChart.setData(data);
        mLineChart.invalidate();

        //动画
        mLineChart.animateY(750);

        //选中某个点时弹窗显示该日期的数据
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                int x = (int) e.getX();
                // The tapped index is checked against the table list, which by tap time holds this
                // reply's rows in the same order as the chart.
                if(x >=0 && x < mTableList.size()) {
                    StatisticsAddInfoVO.ListBean bean = mTableList.get(x);
                    showWarnPopWindow(bean);
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    private void showWarnPopWindow(StatisticsAddInfoVO.ListBean bean) {

        // Built lazily so the popup is created only after a point is tapped.
        if(mWarnPopWindow == null) {
            mWarnPopWindow = new WarnPopWindow(getContext());
        }

        // Works as a toggle: a tap while the popup is open only closes it, and the next tap shows
        // the new date.
        if(mWarnPopWindow.isShowing()) {
            mWarnPopWindow.dismiss();
        } else {
            mWarnPopWindow.setData(bean.getDateTime(),
                    bean.getClueNum(),
                    bean.getChanceNum(),
                    bean.getCustomerNum(),
                    bean.getOrderNum());

            // The offset-and-gravity overload of showAsDropDown needs API 19. Below that, nothing
            // is shown. Offsets are given in dp and converted to pixels.
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){
                mWarnPopWindow.showAsDropDown(mLineChart, DensityUtils.dpToPx(getContext(), 130), - DensityUtils.dpToPx(getContext(), 139), 1);
            }
        }

    }

    /**
     * Shared by the header and the list, so a drag on either one drives the header scroll view,
     * and the header's listeners move every row.
     */
    class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning false lets the touched view go on to handle the event itself, for example
            // so the list still scrolls vertically.
            mCustomScrollView.onTouchEvent(motionEvent);
            return false;
        }
    }
}
