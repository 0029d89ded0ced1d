/*
 * Static helpers for the ESP screens fall into two groups. Three request methods send a tag-scoped
 * HttpClient call, parse the reply into a Response of a typed list, and pass its data to an
 * OnQueryListener; a failure also reaches onSuccess, with null. The other four style
 * MPAndroidChart line charts in a light and a dark palette. An init method sets fixed styling, and
 * its matching fill method then builds one line per LineChartBean, labels the x axis from the
 * first bean and sizes the y axis from every parsed value, replacing some init settings such as
 * the x formatter, label size and y range.
 */
package com.belmetec.esp.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.CommonLanguageListBean;
import com.belmetec.esp.blow_whistle.model.result.UserItemRoleBean;
import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.policy.model.EspSortListDTO;
import com.brarerix.base.model.chart.LineChartBean;
import com.brarerix.base.model.chart.LineChartOrdinateBean;
import com.brarerix.base.model.chart.LineChartYValueBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.model.OnQueryListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Description: ESP相关工具类
 */
public class EspUtils {

    /**
     * 分类列表请求
     * @param tag
     * @param type
     * @param listener
     */
    public static void queryEspSortList(String tag, String type, OnQueryListener<List<EspSortListBean>> listener) {
        EspSortListDTO espSortListDTO = new EspSortListDTO();
        espSortListDTO.setType2(type);
        // The anonymous TypeToken subclass keeps the full generic type, so the JSON is parsed into
        // Response<List<EspSortListBean>> rather than raw maps; on success the listener receives
        // whatever getData() holds.
        HttpClient.request(tag, new TypeToken<Response<List<EspSortListBean>>>() {}.getType(), (request, responseObj) -> {
            listener.onSuccess(responseObj.getData());
        }).onFailure(failure -> {
            // Failure is reported through onSuccess with null, so callers must treat a null list
            // as "request failed" rather than as an empty result.
            listener.onSuccess(null);
        }).url(EspUrl.ESP_MODULE_SORT_LIST).get(type);
    }

    /**
     * 常用语列表请求
     * @param tag
     * @param listener
     */
    public static void queryCommonLanguageList(String tag, OnQueryListener<List<CommonLanguageListBean>> listener) {
        // Same pattern as the sort list request, but sent as a POST whose body is an empty Object;
        // a null passed to onSuccess again means failure.
        HttpClient.request(tag, new TypeToken<Response<List<CommonLanguageListBean>>>() {}.getType(), (request, responseObj) -> {
            listener.onSuccess(responseObj.getData());
        }).onFailure(failure -> {
            listener.onSuccess(null);
        }).url(EspUrl.COMMON_LANGUAGE_LIST).post(new Object());
    }

    /**
     * 问题检举用户角色身份
     * @param tag
     * @param orgCode
     * @param listener
     */
    public static void queryUserRoleList(String tag, String orgCode, OnQueryListener<List<UserItemRoleBean>> listener) {
        // orgCode is passed to get(), and a failed request yields onSuccess(null).
        HttpClient.request(tag, new TypeToken<Response<List<UserItemRoleBean>>>() {}.getType(), (request, responseObj) -> {
            listener.onSuccess(responseObj.getData());
        }).onFailure(failure -> {
            listener.onSuccess(null);
        }).url(EspUrl.PROBLEM_MATTER_LIST_USER_ITEM_ROLE).get(orgCode);
    }

    /**
     * 图表：初始化
     * @param context
     * @param lineChart
     */
    public static void initLineChart(Context context, LineChart lineChart) {
        // This text is what the chart shows while its data is null, which is the state the fill
        // methods set for empty input.
        lineChart.setNoDataText("暂无数据");
        lineChart.setDescription(null);
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        // Borders are off, so the width and color set next only take effect if borders are turned
        // on later.
        lineChart.setDrawBorders(false);
        lineChart.setBorderWidth(1);
        lineChart.setBorderColor(ContextCompat.getColor(context, R.color.colorDDD));
        // 触摸
        lineChart.setTouchEnabled(true);
        // 拖拽
        lineChart.setDragEnabled(true);
        // 缩放
        lineChart.setScaleEnabled(false);
        // 双指缩放
        lineChart.setPinchZoom(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.color909399));
        // Granularity 1 keeps x labels on whole steps, matching the integer x index j each fill
        // method gives to its points.
        xAxis.setGranularity(1f);
        // An empty label list is a placeholder; the fill method replaces it when the first bean
        // carries abscissa labels.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(new ArrayList<String>()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setDrawAxisLine(false);
        // The x axis starts at 0 because the first point of every line is placed at x = 0.
        xAxis.setAxisMinimum(0f);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setZeroLineColor(BaseUtils.getColor(context, R.color.colorEEE));
        leftAxis.setAxisLineWidth(.5f);
        leftAxis.setTextColor(BaseUtils.getColor(context, R.color.color909399));
        leftAxis.setDrawGridLines(true);
        //设置Y轴网格线的颜色
        leftAxis.setGridColor(BaseUtils.getColor(context, R.color.colorEEE));
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setZeroLineColor(BaseUtils.getColor(context, R.color.white));
        leftAxis.setTextSize(11f);
        // A floor of 0 holds only until fill, which recomputes both ends of the range from the
        // data.
        leftAxis.setAxisMinimum(0f);
        // Labels are passed through StringUtils.keep2No; if the result contains ".00" it is parsed
        // and cast to int, so a result "5.00" shows as "5", while any other result is shown
        // unchanged.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String keep2No = StringUtils.keep2No(value + "");
                if (keep2No.contains(".00")) {
                    return (int) Double.parseDouble(keep2No) + "";
                }
                return keep2No;
            }
        });

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * 图表：数据填充
     * @param context
     * @param lineChart
     * @param chartBeans
     */
    public static void fillLineChartData(Context context, LineChart lineChart, List<LineChartBean> chartBeans) {
        // A null or empty list clears the chart so the no-data text appears instead of stale
        // lines.
        if (CollectionUtils.isEmpty(chartBeans)) {
            lineChart.setData(null);
            return;
        }
        List<Float> listY = new ArrayList<>();
        List<ILineDataSet> lineDataSet = new ArrayList<>();
        // Each bean becomes one line; all of their values also go into listY, which later sets the
        // shared y range.
        for (int i = 0; i < chartBeans.size(); i++) {
            ArrayList<Entry> pointEntry = new ArrayList<>();
            LineChartBean lineChartBean = chartBeans.get(i);
            // A null bean is swapped for an empty one, so it still adds a data set, but with no
            // points.
            if (lineChartBean == null) {
                lineChartBean = new LineChartBean();
            }
            // Only the first ordinate of a bean is drawn; any further entries in
            // getLineOrdinateList are ignored.
            LineChartOrdinateBean lineChartOrdinateBean = new LineChartOrdinateBean();
            if (CollectionUtils.isNotEmpty(lineChartBean.getLineOrdinateList())) {
                lineChartOrdinateBean = lineChartBean.getLineOrdinateList().get(0);
            }
            List<LineChartYValueBean> lineChartYValueBeans = lineChartOrdinateBean.getDataList();
            if (CollectionUtils.isNotEmpty(lineChartYValueBeans)) {
                for (int j = 0; j < lineChartYValueBeans.size(); j++) {
                    LineChartYValueBean lineChartYValueBean = lineChartYValueBeans.get(j);
                    // An empty data string plots as 0, while non-numeric text makes Float.valueOf
                    // throw NumberFormatException, which is not caught here.
                    String data = lineChartYValueBean.getData();
                    Float value;
                    if (TextUtils.isEmpty(data)) {
                        value = 0f;
                    } else {
                        value = Float.valueOf(data);
                    }
                    listY.add(value);
                    // The x value is the point's position in its own list, so all lines are lined
                    // up by index against the single label list taken from the first bean.
                    Entry entry = new Entry(j, value);
                    pointEntry.add(entry);
                }
            }
            // The line name becomes the data set label, but the legend is disabled at init so it
            // is not shown.
            LineDataSet dataSet = new LineDataSet(pointEntry, lineChartOrdinateBean.getLineName());
            dataSet.setHighlightLineWidth(1f);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setDrawVerticalHighlightIndicator(true);
            dataSet.setHighLightColor(BaseUtils.getColor(context, R.color.colorE8E8E8));
            dataSet.setDrawCircles(true);
            dataSet.setCircleColor(Color.WHITE);
            dataSet.setCircleRadius(4.5f);
            dataSet.setCircleHoleRadius(3f);
            dataSet.setLineWidth(1.5f);
            // With no lineColor the theme accent is used; otherwise the string must be in a form
            // Color.parseColor accepts, such as "#FF5722", or an IllegalArgumentException is
            // thrown.
            if (TextUtils.isEmpty(lineChartOrdinateBean.getLineColor())) {
                dataSet.setColor(BaseUtils.getColor(context, R.color.colorAccent));
                dataSet.setCircleHoleColor(BaseUtils.getColor(context, R.color.colorAccent));
            } else {
                dataSet.setColor(Color.parseColor(lineChartOrdinateBean.getLineColor()));
                dataSet.setCircleHoleColor(Color.parseColor(lineChartOrdinateBean.getLineColor()));
            }
            lineDataSet.add(dataSet);
        }
        // 没有任何数据点时无法计算最大最小值
        if (listY.isEmpty()) {
            lineChart.setData(null);
            return;
        }
        XAxis xAxis = lineChart.getXAxis();
        // x labels come only from the first bean; when its list is empty, the formatter, label
        // count and rotation from init or an earlier fill remain in place.
        LineChartBean chartBean = chartBeans.get(0);
        List<String> abscissaList = chartBean.getLineAbscissaList();
        if (CollectionUtils.isNotEmpty(abscissaList)) {
            xAxis.setLabelCount(abscissaList.size());
            xAxis.setValueFormatter(new IndexAxisValueFormatter(abscissaList));
            // The label count picks the rotation and text size: 25 labels give -60 degrees at 6f,
            // 10 labels give -45 degrees at 8f, and 4 labels give 0 degrees at 11f.
            if (abscissaList.size() > 20) {
                lineChart.getXAxis().setLabelRotationAngle(-60);
                xAxis.setTextSize(6f);
            } else if (abscissaList.size() >= 6) {
                lineChart.getXAxis().setLabelRotationAngle(-45);
                xAxis.setTextSize(8f);
            } else {
                lineChart.getXAxis().setLabelRotationAngle(0);
                xAxis.setTextSize(11f);
            }
        }
        YAxis leftAxis = lineChart.getAxisLeft();
        // listY is known to be non-empty here, so max and min cannot throw NoSuchElementException.
        float maxY = Collections.max(listY);
        float minY = Collections.min(listY);
        leftAxis.setMinWidth(0f);
        // The range hugs zero for non-negative data and leaves headroom otherwise: values -2 and 7
        // give an axis from -7 to 10, while values 0 and 0.5 give 0 to 2, so flat or tiny data
        // still gets a visible height.
        if (minY >= 0) {
            leftAxis.setAxisMinimum(0f);
        } else {
            leftAxis.setAxisMinimum(minY - 5f);
        }
        if (maxY <= 1) {
            leftAxis.setAxisMaximum(2f);
        } else {
            leftAxis.setAxisMaximum(maxY + 3f);
        }
        leftAxis.setAxisLineWidth(1f);

        LineData data = new LineData(lineDataSet);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);
        // Value labels are not drawn, so the text color and size set just above only matter if
        // drawing values is enabled.
        data.setDrawValues(false);
        // setData replaces any previous lines, invalidate requests a redraw, and animateY grows
        // the lines vertically over 750 ms.
        lineChart.setData(data);
        lineChart.invalidate();
        lineChart.animateY(750);
    }




    /**
     * Follows initLineChart step for step but uses the dark palette colors and an 11f-to-9f change
     * in left-axis text size; changes to one usually need mirroring in the other.
     */
    public static void initLineChartInDark(Context context, LineChart lineChart) {
        lineChart.setNoDataText("暂无数据");
        lineChart.setDescription(null);
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        lineChart.setDrawBorders(false);
        lineChart.setBorderWidth(1);
        lineChart.setBorderColor(ContextCompat.getColor(context, R.color.color33DDDDDD));
        // 触摸
        lineChart.setTouchEnabled(true);
        // 拖拽
        lineChart.setDragEnabled(true);
        // 缩放
        lineChart.setScaleEnabled(false);
        // 双指缩放
        lineChart.setPinchZoom(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.color8596B9));
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(new ArrayList<String>()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMinimum(0f);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        // Here the zero line gets the same translucent color at both calls, unlike the light
        // version, which ends on white.
        leftAxis.setZeroLineColor(BaseUtils.getColor(context, R.color.color99DDDDDD));
        leftAxis.setAxisLineWidth(.5f);
        leftAxis.setTextColor(BaseUtils.getColor(context, R.color.color8596B9));
        leftAxis.setDrawGridLines(true);
        //设置Y轴网格线的颜色
        leftAxis.setGridColor(BaseUtils.getColor(context, R.color.color33DDDDDD));
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setZeroLineColor(BaseUtils.getColor(context, R.color.color99DDDDDD));
        leftAxis.setTextSize(9f);
        leftAxis.setAxisMinimum(0f);
        // Same label rule as the light chart: a keep2No result containing ".00" is cut to its
        // integer part, so "3.00" shows as "3".
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String keep2No = StringUtils.keep2No(value + "");
                if (keep2No.contains(".00")) {
                    return (int) Double.parseDouble(keep2No) + "";
                }
                return keep2No;
            }
        });

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }


    /**
     * Works like fillLineChartData except for its dark highlight and value colors and the
     * xAxisRotational argument, where 0 means choose the angle from the label count.
     */
    public static void fillLineChartDataInDark(Context context, LineChart lineChart, int xAxisRotational, List<LineChartBean> chartBeans) {
        if (CollectionUtils.isEmpty(chartBeans)) {
            lineChart.setData(null);
            return;
        }
        List<Float> listY = new ArrayList<>();
        List<ILineDataSet> lineDataSet = new ArrayList<>();
        for (int i = 0; i < chartBeans.size(); i++) {
            ArrayList<Entry> pointEntry = new ArrayList<>();
            LineChartBean lineChartBean = chartBeans.get(i);
            if (lineChartBean == null) {
                lineChartBean = new LineChartBean();
            }
            LineChartOrdinateBean lineChartOrdinateBean = new LineChartOrdinateBean();
            if (CollectionUtils.isNotEmpty(lineChartBean.getLineOrdinateList())) {
                lineChartOrdinateBean = lineChartBean.getLineOrdinateList().get(0);
            }
            List<LineChartYValueBean> lineChartYValueBeans = lineChartOrdinateBean.getDataList();
            if (CollectionUtils.isNotEmpty(lineChartYValueBeans)) {
                for (int j = 0; j < lineChartYValueBeans.size(); j++) {
                    LineChartYValueBean lineChartYValueBean = lineChartYValueBeans.get(j);
                    String data = lineChartYValueBean.getData();
                    Float value;
                    if (TextUtils.isEmpty(data)) {
                        value = 0f;
                    } else {
                        value = Float.valueOf(data);
                    }
                    listY.add(value);
                    Entry entry = new Entry(j, value);
                    pointEntry.add(entry);
                }
            }
            LineDataSet dataSet = new LineDataSet(pointEntry, lineChartOrdinateBean.getLineName());
            dataSet.setHighlightLineWidth(1f);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setDrawVerticalHighlightIndicator(true);
            // The translucent highlight color keeps the vertical touch indicator subdued on a dark
            // background.
            dataSet.setHighLightColor(BaseUtils.getColor(context, R.color.color33DDDDDD));
            dataSet.setDrawCircles(true);
            dataSet.setCircleColor(Color.WHITE);
            dataSet.setCircleRadius(4.5f);
            dataSet.setCircleHoleRadius(3f);
            dataSet.setLineWidth(1.5f);
            if (TextUtils.isEmpty(lineChartOrdinateBean.getLineColor())) {
                dataSet.setColor(BaseUtils.getColor(context, R.color.colorAccent));
                dataSet.setCircleHoleColor(BaseUtils.getColor(context, R.color.colorAccent));
            } else {
                dataSet.setColor(Color.parseColor(lineChartOrdinateBean.getLineColor()));
                dataSet.setCircleHoleColor(Color.parseColor(lineChartOrdinateBean.getLineColor()));
            }
            lineDataSet.add(dataSet);
        }
        // 没有任何数据点时无法计算最大最小值
        if (listY.isEmpty()) {
            lineChart.setData(null);
            return;
        }
        XAxis xAxis = lineChart.getXAxis();
        LineChartBean chartBean = chartBeans.get(0);
        List<String> abscissaList = chartBean.getLineAbscissaList();
        if (CollectionUtils.isNotEmpty(abscissaList)) {
            xAxis.setLabelCount(abscissaList.size());
            xAxis.setValueFormatter(new IndexAxisValueFormatter(abscissaList));
            // A nonzero angle is applied to every label count, for example -30 for both 4 and 25
            // labels, and the x text size is left as init or an earlier fill set it.
            if (xAxisRotational != 0) {
                lineChart.getXAxis().setLabelRotationAngle(xAxisRotational);
            } else {
                if (abscissaList.size() > 20) {
                    lineChart.getXAxis().setLabelRotationAngle(-60);
                    xAxis.setTextSize(6f);
                } else if (abscissaList.size() >= 6) {
                    lineChart.getXAxis().setLabelRotationAngle(-45);
                    xAxis.setTextSize(8f);
                } else {
                    lineChart.getXAxis().setLabelRotationAngle(0);
                    xAxis.setTextSize(11f);
                }
            }
        }
        YAxis leftAxis = lineChart.getAxisLeft();
        // The y range follows the same rule as the light chart, so values -1 and 4 give an axis
        // from -6 to 7.
        float maxY = Collections.max(listY);
        float minY = Collections.min(listY);
        leftAxis.setMinWidth(0f);
        if (minY >= 0) {
            leftAxis.setAxisMinimum(0f);
        } else {
            leftAxis.setAxisMinimum(minY - 5f);
        }
        if (maxY <= 1) {
            leftAxis.setAxisMaximum(2f);
        } else {
            leftAxis.setAxisMaximum(maxY + 3f);
        }
        leftAxis.setAxisLineWidth(1f);

        LineData data = new LineData(lineDataSet);
        // The value text color matches the dark axis text, though values stay hidden while
        // setDrawValues is false.
        data.setValueTextColor(BaseUtils.getColor(context, R.color.color8596B9));
        data.setValueTextSize(9f);
        data.setDrawValues(false);
        // As in the light version, new data replaces the old, the chart is redrawn and animated
        // vertically over 750 ms.
        lineChart.setData(data);
        lineChart.invalidate();
        lineChart.animateY(750);
    }

}
