/*
 * Binds string items to rows that each hold a LineChart and a description RecyclerView. It also
 * holds helpers that style a chart's axes and touch behaviour and that show a text popup over a
 * chart. The styling turns off the legend, description, borders, zoom and right axis. The x axis
 * has no grid, and the left y axis starts at zero with light horizontal grid lines.
 */
package com.belmetec.esp.home;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.dialog.LineChartTextPopWindow;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.StringUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

public class ChartAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChartAdapter() {
        super(R.layout.esp_item_line_chart);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        setLineChartData(helper,item);
    }

    private void setLineChartData(BaseViewHolder holder,String data){
        LineChart lineChart = holder.getView(R.id.lineChart);
        RecyclerView rv_description = holder.getView(R.id.rv_description);
    }

    private void initLineChart(LineChart lineChart) {
        // 无数据时的提示文字, 不显示Description标签
        lineChart.setNoDataText("暂无数据");
        lineChart.setDescription(null);
        // 控制图表图例是否显示
        lineChart.getLegend().setEnabled(false);

        // 控制表格是否显示边框
        lineChart.setDrawBorders(false);
        //设置边框宽度
        lineChart.setBorderWidth(1f);
        //设置边框颜色
        lineChart.setBorderColor(mContext.getResources().getColor(R.color.colorDDD));
        // 控制图表的点击、拖动、缩放事件是否可用
        lineChart.setTouchEnabled(true);
        // 控制是否可以拖动图表
        lineChart.setDragEnabled(true);
        // 控制是否可以缩放图表
        lineChart.setScaleEnabled(false);
        // 设置是否可以分别在x,y轴方向上进行缩放
        lineChart.setPinchZoom(false);

        // 控制显示x轴坐标的文字标识
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(10);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.color909399));
        xAxis.setGranularity(1f); // minimum axis-step (interval) is 1
        // An IndexAxisValueFormatter over an empty label list returns blank text for every index,
        // so the x axis labels stay empty until labels are supplied.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(new ArrayList<>()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false); // 不绘制纵向网格线
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setDrawAxisLine(false);
        // With granularity 1 and a minimum of 0, the x axis steps by whole indexes starting at 0,
        // which matches an index-based formatter.
        xAxis.setAxisMinimum(0);

        // 控制Y轴的刻度, 默认添加了水平网格至X轴处
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setEnabled(true);
        yAxis.setZeroLineColor(BaseUtils.getColor(mContext,R.color.colorEEE));
        yAxis.setAxisLineWidth(0.5f);
        yAxis.setTextColor(mContext.getResources().getColor(R.color.color909399));
        yAxis.setDrawGridLines(true); // 绘制水平方向的网格线
        yAxis.setGridColor(mContext.getResources().getColor(R.color.colorEEE));
        yAxis.setAxisLineColor(Color.TRANSPARENT);
        // This call comes after the earlier setZeroLineColor, and the last call wins, so the zero
        // line is drawn white.
        yAxis.setZeroLineColor(mContext.getResources().getColor(R.color.white));
        yAxis.setTextSize(11);
        //设置Y轴最小值从0开始
        yAxis.setAxisMinimum(0);
        // 控制Y轴显示数据的格式
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float is turned into a string with value + "" and passed through keep2No. If
                // the result contains ".00", it is parsed and cut down to an int. For example,
                // "3.00" shows as "3", while "3.50" is shown unchanged.
                String keep2No = StringUtils.keep2No(value + "");
                if (keep2No.contains(".00")) {
                    return (int) Double.parseDouble(keep2No) + "";
                }
                return keep2No;
            }
        });
        lineChart.getAxisRight().setEnabled(false); // 隐藏Y轴右测坐标和相应的网格线
    }

    private void fillLineChartData(LineChart lineChart,String data){

    }

    /**
     * The method is synchronized on the adapter instance. Each call builds a new popup window and
     * does not reuse an earlier one.
     */
    private synchronized void showTextPop(LineChart lineChart, String positionStr) {

        LineChartTextPopWindow popLayout = new LineChartTextPopWindow(mContext);
        popLayout.setContent(positionStr);

        // The x offset centers a popup 182dp wide over the chart. For a 1080px-wide chart at
        // density 3, 182dp is 546px, so x = 540 - 273 = 267. A y offset of minus the chart height
        // moves the popup from below the chart up to its top edge.
        popLayout.showAsDropDown(lineChart, lineChart.getWidth() / 2 - DensityUtils.dpToPx(mContext, 182) / 2,
                -lineChart.getHeight());
    }
}
