/*
 * Binds each work-latest chart item to one of three layouts chosen by its item type: a line chart,
 * a pie chart or a five-row funnel. convert dispatches on the view type. The line and pie paths
 * set the title and a RecyclerView legend, then call an init method and after it a fill method;
 * that order matters because fill overrides axis settings that init resets. Line points feed a tap
 * listener that shows the matching description in a popup over the chart.
 */
package com.brarerix.esp.ui.work_latest.adapter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.WorkLatestChartListBean;
import com.brarerix.esp.ui.work_latest.WorkLatestConstant;
import com.brarerix.esp.ui.work_latest.work_latest_child.LineChartTextPopWindow;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ChartAdapter extends BaseMultiItemQuickAdapter<WorkLatestChartListBean, BaseViewHolder> {
    /**
     * The list goes to the base adapter as its data, and the three addItemType calls tie the
     * WorkLatestConstant chart codes to their layouts.
     */
    public ChartAdapter(List<WorkLatestChartListBean> data) {
        super(data);
        addItemType(WorkLatestConstant.LINE_CHART, R.layout.app_work_latest_item_line_chart);
        addItemType(WorkLatestConstant.PIE_CHART, R.layout.app_work_latest_item_pie_chart);
        addItemType(WorkLatestConstant.FUNNEL_CHART, R.layout.app_work_latest_item_funnel_chart);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkLatestChartListBean item) {
        // A view type other than the three constants falls through the switch and leaves the row
        // unbound.
        switch (helper.getItemViewType()) {
            case WorkLatestConstant.LINE_CHART:
                setLineChartData(helper, item);
                break;
            case WorkLatestConstant.PIE_CHART:
                setPieChartData(helper, item);
                break;
            case WorkLatestConstant.FUNNEL_CHART:
                setFunnelChartData(helper, item);
                break;
        }
    }

    private void setLineChartData(BaseViewHolder helper, WorkLatestChartListBean item) {
        // view_top is visible on every row except adapter position 0, so only the first chart row
        // hides it.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
        helper.setText(R.id.tv_chart_title, item.getChartTitle());

        LineChart mChart = helper.getView(R.id.lineChart);
        RecyclerView rvDescription = helper.getView(R.id.rv_description);

        // If there is no line chart or the ordinate list is empty, the method returns after
        // setting the title, and neither the legend nor the chart is configured in this bind.
        if (item.getLineChart() == null) return;
        List<WorkLatestChartListBean.OrdinateListBean> lineOrdinateList = item.getLineChart().getLineOrdinateList();
        if (CollectionUtils.isEmpty(lineOrdinateList)) return;

        int size = lineOrdinateList.size();
        // The legend appears only for two or more lines; with a single line it is hidden.
        if (size > 1) {
            rvDescription.setVisibility(View.VISIBLE);
            LineChartDescriptionAdapter mAdapter = new LineChartDescriptionAdapter();
            // The column count is capped at 4: 6 lines give 4 columns and wrap to a second row,
            // while 3 lines give 3 columns in one row.
            if (size > 4) { // 如果超过4个就2行显示
                rvDescription.setLayoutManager(new GridLayoutManager(mContext, 4));
            } else { // 如果不超过4个，就1行显示
                rvDescription.setLayoutManager(new GridLayoutManager(mContext, size));
            }
            rvDescription.setAdapter(mAdapter);
            mAdapter.setNewData(lineOrdinateList);
        } else {
            rvDescription.setVisibility(View.GONE);
        }

        // init must run before fill: init resets the axes to defaults, and fill then sets the
        // labels, the text size and the y range from the data.
        initLineChart(mChart);
        fillLineChartData(mChart, item);
    }

    private void setPieChartData(BaseViewHolder helper, WorkLatestChartListBean item) {
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
        helper.setText(R.id.tv_chart_title, item.getChartTitle());

        // 饼状图
        PieChart mChart = helper.getView(R.id.pieChart);
        // 数值描述显示
        RecyclerView rvDescription = helper.getView(R.id.rv_description);

        // Only a null list stops here; an empty list still binds an empty legend, and
        // fillPieChartData then returns without setting any chart data.
        if (item.getPieChart() == null) return;
        List<WorkLatestChartListBean.PieChartBean> pieChartList = item.getPieChart();
        rvDescription.setVisibility(View.VISIBLE);
        PieChartDescriptionAdapter mAdapter = new PieChartDescriptionAdapter();
        // The pie legend always uses 3 columns and wraps after every third slice.
        rvDescription.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvDescription.setAdapter(mAdapter);

        // 绑定数据
        mAdapter.setNewData(pieChartList);

        initPieChart(mChart);
        fillPieChartData(mChart, item);
    }

    /**
     * The funnel layout has exactly five rows. Items are written in order to rows 1 to 5, items
     * past the fifth are ignored, and rows beyond the list size are not written in this bind.
     */
    private void setFunnelChartData(BaseViewHolder helper, WorkLatestChartListBean item) {
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
        TextView tvPercent1 = helper.getView(R.id.tv_percent1);
        TextView tvSaleFunnelNum1 = helper.getView(R.id.tv_sale_funnel_num1);
        TextView tvPercent2 = helper.getView(R.id.tv_percent2);
        TextView tvSaleFunnelNum2 = helper.getView(R.id.tv_sale_funnel_num2);
        TextView tvPercent3 = helper.getView(R.id.tv_percent3);
        TextView tvSaleFunnelNum3 = helper.getView(R.id.tv_sale_funnel_num3);
        TextView tvPercent4 = helper.getView(R.id.tv_percent4);
        TextView tvSaleFunnelNum4 = helper.getView(R.id.tv_sale_funnel_num4);
        TextView tvPercent5 = helper.getView(R.id.tv_percent5);
        TextView tvSaleFunnelNum5 = helper.getView(R.id.tv_sale_funnel_num5);

        List<WorkLatestChartListBean.FunnelChartBean> funnelChartList = item.getFunnelChart();
        // A null or empty list leaves all ten text views as they were.
        if (CollectionUtils.isEmpty(funnelChartList)) return;
        int size = funnelChartList.size();
        if (size > 0) {
            WorkLatestChartListBean.FunnelChartBean funnelChartBean = funnelChartList.get(0);
            tvPercent1.setText(funnelChartBean.getPercent());
            // Title and number are joined with no separator between them.
            tvSaleFunnelNum1.setText(funnelChartBean.getTitle() + funnelChartBean.getNum());
        }
        if (size > 1) {
            WorkLatestChartListBean.FunnelChartBean funnelChartBean = funnelChartList.get(1);
            tvPercent2.setText(funnelChartBean.getPercent());
            tvSaleFunnelNum2.setText(funnelChartBean.getTitle() + funnelChartBean.getNum());
        }
        if (size > 2) {
            WorkLatestChartListBean.FunnelChartBean funnelChartBean = funnelChartList.get(2);
            tvPercent3.setText(funnelChartBean.getPercent());
            tvSaleFunnelNum3.setText(funnelChartBean.getTitle() + funnelChartBean.getNum());
        }
        if (size > 3) {
            WorkLatestChartListBean.FunnelChartBean funnelChartBean = funnelChartList.get(3);
            tvPercent4.setText(funnelChartBean.getPercent());
            tvSaleFunnelNum4.setText(funnelChartBean.getTitle() + funnelChartBean.getNum());
        }
        if (size > 4) {
            WorkLatestChartListBean.FunnelChartBean funnelChartBean = funnelChartList.get(4);
            tvPercent5.setText(funnelChartBean.getPercent());
            tvSaleFunnelNum5.setText(funnelChartBean.getTitle() + funnelChartBean.getNum());
        }
    }

    /**
     * Sets the line chart's fixed appearance on each bind; fillLineChartData then overrides the
     * parts that depend on the data.
     */
    private void initLineChart(LineChart mChart) {
        mChart.setNoDataText("暂无数据");
        mChart.setDescription(null);
        mChart.getLegend().setEnabled(false);   // Hide the legend
        mChart.setDrawBorders(false);
        mChart.setBorderWidth(1f);
        mChart.setBorderColor(mContext.getResources().getColor(R.color.colorDDD));
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        // Dragging is on while scaling and pinch zoom are off, so the user can move along the
        // chart but cannot change its scale.
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(10);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.color909399));
        xAxis.setGranularity(1f);   // only intervals of 1
        // Starts with an empty label list. fillLineChartData replaces it when the item has
        // abscissa labels; otherwise the axis keeps this empty one instead of the previous item's
        // labels.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(new ArrayList<>()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setDrawAxisLine(false);

        xAxis.setAxisMinimum(0f); // 设置X轴第一个点从0开始

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setZeroLineColor(BaseUtils.getColor(mContext, R.color.colorEEE));
        leftAxis.setAxisLineWidth(0.5f);
        leftAxis.setTextColor(mContext.getResources().getColor(R.color.color909399));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(mContext.getResources().getColor(R.color.colorEEE));
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setZeroLineColor(mContext.getResources().getColor(R.color.white));
        leftAxis.setTextSize(11f);
        leftAxis.setAxisMinimum(0f); // 设置Y轴最小值从0开始
        // Labels go through StringUtils.keep2No. When the result contains ".00" it is parsed and
        // cast to int, so "12.00" shows as "12"; other results such as "12.50" pass through
        // unchanged.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // 去掉小数点后面的0
                String nowValue = StringUtils.keep2No(value + "");
                if (nowValue.contains(".00")) {
                    return "" + (int) Double.parseDouble(nowValue);
                } else {
                    return nowValue;
                }
            }
        });

        // Only the left y axis is drawn.
        mChart.getAxisRight().setEnabled(false);
    }

    /**
     * Builds one LineDataSet for each ordinate entry and collects every point from all lines into
     * values to size the y axis. It then applies the x labels, the y range, the data and the tap
     * listener.
     */
    private void fillLineChartData(LineChart mChart, WorkLatestChartListBean result) {
        WorkLatestChartListBean.LineChartBean lineChart = result.getLineChart();
        if (lineChart == null) return;

        List<WorkLatestChartListBean.OrdinateListBean> lineOrdinateList = lineChart.getLineOrdinateList();
        if (CollectionUtils.isEmpty(lineOrdinateList)) return;

        List<Float> values = new ArrayList<>();
        List<ILineDataSet> dataSets = new ArrayList<>();

        for (int i = 0; i < lineOrdinateList.size(); i++) {
            ArrayList<Entry> values1 = new ArrayList<>();

            WorkLatestChartListBean.OrdinateListBean bean = lineOrdinateList.get(i);
            // A null entry becomes an empty bean, so it still yields a data set with no points,
            // and the number of data sets stays equal to the ordinate list size.
            if (bean == null) bean = new WorkLatestChartListBean.OrdinateListBean();
            List<WorkLatestChartListBean.LineChartDataListBean> dataList = bean.getDataList();
            if (CollectionUtils.isNotEmpty(dataList)) {
                for (int j = 0; j < dataList.size(); j++) {
                    WorkLatestChartListBean.LineChartDataListBean bean1 = dataList.get(j);
                    String data = bean1.getData();
                    // A null or empty string counts as 0. Any other text goes through
                    // Float.valueOf, which throws NumberFormatException if it is not a number.
                    Float dataFl = TextUtils.isEmpty(data) ? 0.0f : Float.valueOf(data);
                    values.add(dataFl);
                    // The x value is the point's index in its own data list; that index lines it
                    // up with the lineAbscissaList labels and with the description index the tap
                    // listener uses.
                    values1.add(new Entry(j, dataFl));
                }
            }

            LineDataSet set1 = new LineDataSet(values1, bean.getLineName());
            set1.setHighlightLineWidth(1);
            set1.setDrawHorizontalHighlightIndicator(false); // 是否显示水平高亮线
            set1.setDrawVerticalHighlightIndicator(true); // 是否显示垂直高亮线
            set1.setHighLightColor(BaseUtils.getColor(mContext, R.color.colorE8E8E8)); // 设置高亮线颜色
            set1.setDrawCircles(true); // 圆点
            set1.setCircleColor(Color.WHITE);
            set1.setCircleRadius(4.5f);
            set1.setCircleHoleRadius(3f);
            set1.setLineWidth(1.5f);

            // A missing color falls back to colorAccent. A given color must be a string
            // Color.parseColor accepts, such as #RRGGBB, or the call throws
            // IllegalArgumentException.
            if (TextUtils.isEmpty(bean.getLineColor())) {
                set1.setColor(BaseUtils.getColor(mContext, R.color.colorAccent));
                set1.setCircleHoleColor(BaseUtils.getColor(mContext, R.color.colorAccent)); // 圆点圆心彩色
            } else {
                set1.setColor(Color.parseColor(bean.getLineColor()));
                set1.setCircleHoleColor(Color.parseColor(bean.getLineColor())); // 圆点圆心彩色
            }

            dataSets.add(set1); // add the data sets
        }

        XAxis x = mChart.getXAxis();
        List<String> xValues = result.getLineChart().getLineAbscissaList(); // 与图表显示上对应
        if (CollectionUtils.isNotEmpty(xValues)) {
            // The label count equals the label list size, and IndexAxisValueFormatter maps x index
            // i to the i-th string.
            x.setLabelCount(xValues.size());
            x.setValueFormatter(new IndexAxisValueFormatter(xValues));
            // More labels get a steeper angle and smaller text: 25 labels give -60 degrees at size
            // 6, 12 labels give -45 at size 8, and 8 or fewer stay level at size 11. Each branch
            // sets the angle, so a recycled chart does not keep an old one.
            if (xValues.size() > 20) {
                mChart.getXAxis().setLabelRotationAngle(-60);
                x.setTextSize(6f);
            } else if (xValues.size() > 8) {
                mChart.getXAxis().setLabelRotationAngle(-45);
                x.setTextSize(8f);
            } else {
                mChart.getXAxis().setLabelRotationAngle(0);
                x.setTextSize(11f);
            }
        }

        YAxis y = mChart.getAxisLeft();
        // The y range pads the data. The minimum is 0 unless a value is negative, and then it is
        // the lowest value minus 5. The maximum is the highest value plus 3, or 2 when the highest
        // is at most 1. Values from 2 to 10 give 0 to 13, and values from -4 to 6 give -9 to 9.
        float minTopLimit = 5f;
        float maxTopLimit = 3f;
        // With no points at all, both extremes are 0, which gives the 0 to 2 range.
        float maxValue = values.isEmpty() ? 0f : Collections.max(values);
        float minValue = values.isEmpty() ? 0f : Collections.min(values);
        y.setMinWidth(0);
        if (minValue >= 0) {
            y.setAxisMinimum(0);
        } else {
            y.setAxisMinimum(minValue - minTopLimit);
        }
        if (maxValue <= 1) y.setAxisMaximum(2f);
        else y.setAxisMaximum(maxValue + maxTopLimit);
        y.setAxisLineWidth(1);

        // create a data object with the data sets
        LineData data;

        // set data
        data = new LineData(dataSets);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);
        // Point values are not drawn on the lines; a tap shows details through the popup instead.
        data.setDrawValues(false);
        mChart.setData(data);
        // invalidate chart view
        mChart.invalidate();
        // animate calls invalidate()...
        mChart.animateY(750);

        // 点击图表上点时的监听器
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null || result.getLineChart() == null)
                    return;

                List<String> lineOrdinateDescList = result.getLineChart().getLineOrdinateDescList();

                if (CollectionUtils.isEmpty(lineOrdinateDescList))
                    return;

                // The entry's x is its index within its own line, so with several lines a tap on
                // any line at index i shows the i-th description; taps beyond the end of the
                // description list are ignored.
                int xIndex = (int) e.getX();
                if (xIndex < 0 || xIndex >= lineOrdinateDescList.size()) return;

                String content = lineOrdinateDescList.get(xIndex);

                showTextPop(mChart, content);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * A new popup is created on each tap, and synchronized locks on this adapter instance.
     */
    private synchronized void showTextPop(LineChart mChart, String content) {
        LineChartTextPopWindow mLineChartTextPopWindow = new LineChartTextPopWindow(mContext);
        // showAsDropDown places the popup below the chart, so a y offset of minus the chart height
        // moves it up to the chart's top edge.
        mLineChartTextPopWindow.setContent(content);
        // 弹窗宽度按182dp计算，水平居中显示在图表上方
        mLineChartTextPopWindow.showAsDropDown(mChart, mChart.getWidth() / 2 - DensityUtils.dpToPx(mContext, 182) / 2, -mChart.getHeight());
    }

    /**
     * Configures the pie chart to show raw numbers rather than percentages, with no legend,
     * labels, center text or description. Tap highlighting is off and the listener is empty, so
     * taps do nothing while the ring can still be rotated.
     */
    private void initPieChart(PieChart mChart) {
        mChart.setUsePercentValues(false);
        mChart.setDescription(null);
        mChart.getLegend().setEnabled(false);   // Hide the legend
        mChart.setDrawEntryLabels(false);
        mChart.setDrawCenterText(false);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(false);
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The 1400 ms ease-in-out animation starts here in init, before fillPieChartData sets the
        // data.
        mChart.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * Builds one PieEntry and one color for each slice at the same index, so slice i always uses
     * the color of pieChartList item i.
     */
    private void fillPieChartData(PieChart mChart, WorkLatestChartListBean workLatestChartListBean) {
        if (workLatestChartListBean == null) return;

        List<WorkLatestChartListBean.PieChartBean> pieChartList = workLatestChartListBean.getPieChart();
        if (CollectionUtils.isEmpty(pieChartList)) return;

        ArrayList<PieEntry> entries = new ArrayList<>();
        List<Integer> pieColor = new ArrayList<>();
        int zeroNum = 0;
        for (int i = 0; i < pieChartList.size(); i++) {
            int num = pieChartList.get(i).getNum();
            if (num == 0) zeroNum++;
            entries.add(new PieEntry(num));
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
            pieColor.add(Color.parseColor(workLatestChartListBean.getPieChart().get(i).getPieColor()));
        }
        // 全部为0时，按等分显示
        if (zeroNum == pieChartList.size()) {
            // When every num is 0 the ring has nothing to draw, so each slice gets a weight of 1
            // instead: three zero slices show as three equal thirds in their own colors. When only
            // some nums are 0, those slices get no area.
            entries.clear();
            for (int i = 0; i < zeroNum; i++) {
                entries.add(new PieEntry(1));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(pieColor);

        PieData data = new PieData(dataSet);
        // Transparent value text hides the numbers on the slices.
        data.setValueTextColor(Color.TRANSPARENT);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);
        // highlightValues(null) clears any selection left from an earlier bind before the redraw.
        mChart.invalidate();// 重新绘制
    }
}
