/*
 * Binds each AI report detail item to one row layout. convert sets the header style from mType,
 * hides every chart view and shows the empty-text view. It then dispatches on the item's chart
 * type to an init method, which styles and reveals one chart, and a fill method, which builds that
 * chart's MPAndroidChart data. The module code picks the row icon, and the first item group feeds
 * a three-column data grid through the mData and mAdapter fields, which are replaced on every
 * bind. Each chart's value-selected listener looks up text for the tapped index and passes it to
 * showTextPop, which creates one ChartTextPopWindow on first use and reuses it.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_activity;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.ai_report_new_detail_fragment.AiReportDetailDataAdapter;
import com.brarerix.common.ai_report.ai_report_new_detail_fragment.ChartTextPopWindow;
import com.brarerix.common.ai_report.ai_report_new_detail_fragment.LineChartDescriptionAdapter;
import com.brarerix.common.model.result.ai_report.AiModuleTypeEnum;
import com.brarerix.common.model.result.ai_report.AiReportComChildData;
import com.brarerix.common.model.result.ai_report.AiReportDetailBarChartBean;
import com.brarerix.common.model.result.ai_report.AiReportDetailChildBean;
import com.brarerix.common.model.result.ai_report.AiReportDetailLineChartBean;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Rows share the adapter-level fields below, so the state written while binding one row (mData,
 * mAdapter) is overwritten when the next row binds. mType and mDesc are set only in the
 * constructor and apply to every row.
 */
public class AIReportNewDetailVerticalAdapter extends BaseQuickAdapter<AiReportDetailChildBean, BaseViewHolder> {
    /**
     * Read by convert, initVerticalBarChart and fillVerticalBarChartNew. The value 4 shows the
     * data-grid header instead of the AI description block, and it takes vertical bar series from
     * histogramList instead of lineOrdinateList.
     */
    private int mType;
    /**
     * Only initFunnelData reads this, scanning it for the week or month character to choose the
     * forecast titles. A null or empty value leaves the titles untouched.
     */
    private String mDesc;

    /**
     * Every row uses the single common_ai_item_detail_new_vertical layout, so all chart kinds
     * exist in each row and convert switches their visibility instead of inflating different
     * views.
     */
    public AIReportNewDetailVerticalAdapter(String desc,int type) {
        super(R.layout.common_ai_item_detail_new_vertical);
        this.mDesc = desc;
        this.mType = type;
    }

    /**
     * Backing list for the three-column data grid. convert assigns a fresh list on every bind and
     * hands it to a new adapter, so the instance that adapter holds is the one later filled from
     * the first item group.
     */
    private List<AiReportComChildData.ItemList> mData = new ArrayList<>();
    /**
     * Adapter of the most recently bound row's data grid, replaced in convert each time.
     */
    private AiReportDetailDataAdapter mAdapter;
    /**
     * Created on the first call to showTextPop and reused afterwards, so every row and chart
     * shares one popup whose content is replaced on each tap.
     */
    private ChartTextPopWindow mTextPop;

    /**
     * Rebinds a recycled row from scratch. Every visibility is set explicitly on both branches,
     * and all chart containers are hidden before dispatch, so a view reused from a row of another
     * chart type never keeps a stale chart on screen.
     */
    @Override
    protected void convert(BaseViewHolder holder, AiReportDetailChildBean item) {
        TextView tvChartTitle = holder.getView(R.id.tv_chart_title);

        TextView tvChartEmpty = holder.getView(R.id.tv_chart_empty);
        ImageView imgAiType = holder.getView(R.id.img_ai_type);
        TextView tvAiType = holder.getView(R.id.tv_ai_type);
        TextView tvAiContent = holder.getView(R.id.tv_ai_content);
        TextView tvTypeTitle = holder.getView(R.id.tv_type_title);
        TextView tvDateTitle = holder.getView(R.id.tv_date_title);
        RecyclerView recyclerViewData = holder.getView(R.id.recycler_view_data);
        // With mType 4 the row shows the title/date header and the data grid and hides the icon,
        // module name and AI text. Any other value does the reverse.
        if (mType == 4){
            imgAiType.setVisibility(View.GONE);
            tvAiType.setVisibility(View.GONE);
            tvAiContent.setVisibility(View.GONE);
            tvTypeTitle.setVisibility(View.VISIBLE);
            tvDateTitle.setVisibility(View.VISIBLE);
            recyclerViewData.setVisibility(View.VISIBLE);
        }else {
            imgAiType.setVisibility(View.VISIBLE);
            tvAiType.setVisibility(View.VISIBLE);
            tvAiContent.setVisibility(View.VISIBLE);
            tvTypeTitle.setVisibility(View.GONE);
            tvDateTitle.setVisibility(View.GONE);
            recyclerViewData.setVisibility(View.GONE);
            // Lets the AI text scroll inside its bounded view instead of being cut off. This is
            // set only on the branch where the text is visible.
            tvAiContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        // A new list per bind is then given to a new adapter. The clear/addAll at the end of
        // convert mutates this same instance, so notifyDataSetChanged refreshes this row's grid,
        // and rows without item groups keep an empty grid.
        mData = new ArrayList<>();
        BaseUtils.initGridLayoutManager(mContext, recyclerViewData, 3);
        recyclerViewData.setAdapter(mAdapter = new AiReportDetailDataAdapter());
        mAdapter.setNewData(mData);
        tvChartTitle.setText(item.getChartTitle());
        if (!TextUtils.isEmpty(item.getAiDesc())) {
            // The AI description is rendered as HTML. An empty value clears the text view.
            tvAiContent.setText(Html.fromHtml(item.getAiDesc()));
        } else {
            tvAiContent.setText("");
        }
        // Default state: empty text shown and every chart container hidden. Each init method hides
        // the empty text and shows its own chart only when it has data. So an item whose chart
        // data is missing, or whose chart type matches none of the branches below, shows just the
        // empty text.
        tvChartEmpty.setVisibility(View.VISIBLE);
        holder.getView(R.id.lineChart).setVisibility(View.GONE);
        holder.getView(R.id.barChart).setVisibility(View.GONE);
        holder.getView(R.id.horizontalBarChart).setVisibility(View.GONE);
        holder.getView(R.id.layout_funnel).setVisibility(View.GONE);
        holder.getView(R.id.rv_description).setVisibility(View.GONE);
        int moduleType = item.getModuleType(); //模块类型
        // For line and bar charts, init runs before fill. Init reveals the view and styles the
        // axes, and fill sets the data, labels and tap listener. Both repeat the same null and
        // empty checks, so when init returns early, fill returns early too.
        if (item.getChartType() == 1) { //折线图
            initLineChart(item, holder);
            fillLineChart(item, holder);
        } else if (item.getChartType() == 4) { // 垂直柱状图
            initVerticalBarChart(item, holder);
            fillVerticalBarChartNew(item, holder);
        } else if (item.getChartType() == 5) { // 水平柱状图
            initHorizontalBarChart(item, holder);
            fillHorizontalBarChart(item, holder);
        } else if (item.getChartType() == 3) { // 漏斗图
            // The funnel has no chart object; initFunnelData writes plain text views directly and
            // has no matching fill step.
            initFunnelData(item, holder);
        }
        // The module name is set for every row. The icon below changes only for a recognized code,
        // so an unmatched code leaves the image view's drawable unchanged.
        tvAiType.setText(item.getModuleName());
        // Compares the item's moduleType with each enum's getCode() in turn; the first match picks
        // one numbered drawable.
        if (moduleType == AiModuleTypeEnum.ATTENDANCE.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module1);
        } else if (moduleType == AiModuleTypeEnum.PLAN.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child__module2);
        } else if (moduleType == AiModuleTypeEnum.TASK.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module3);
        } else if (moduleType == AiModuleTypeEnum.REPORT.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module4);
        } else if (moduleType == AiModuleTypeEnum.OKR.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module5);
        } else if (moduleType == AiModuleTypeEnum.MEETING.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module6);
        } else if (moduleType == AiModuleTypeEnum.APPROVE.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module7);
        } else if (moduleType == AiModuleTypeEnum.ASSET.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module8);
        } else if (moduleType == AiModuleTypeEnum.NOTICE.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module9);
        } else if (moduleType == AiModuleTypeEnum.CULTURE.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module10);
        } else if (moduleType == AiModuleTypeEnum.CLOUD_DISK.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module11);
        } else if (moduleType == AiModuleTypeEnum.RESULTS.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module12);
        } else if (moduleType == AiModuleTypeEnum.RETURNED_MONEY.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module13);
        } else if (moduleType == AiModuleTypeEnum.SALES_OPPORTUNITIES.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module14);
        } else if (moduleType == AiModuleTypeEnum.SALES_ACTIVITY.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module15);
        } else if (moduleType == AiModuleTypeEnum.TEAM_MEMBER.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module16);
        } else if (moduleType == AiModuleTypeEnum.CONTRACT.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module17);
        } else if (moduleType == AiModuleTypeEnum.RECRUITMENT.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module18);
        } else if (moduleType == AiModuleTypeEnum.PERF.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module19);
        } else if (moduleType == AiModuleTypeEnum.SALARY.getCode()) {
            imgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module20);
        }

        // Only the first item group feeds the grid and the two header texts. Both the outer list
        // and that group's itemList must be non-empty; otherwise the grid stays empty and the
        // headers keep their previous text.
        if (CollectionUtils.isNotEmpty(item.getItemVOList()) && CollectionUtils.isNotEmpty(item.getItemVOList().get(0).getItemList())) {
            mData.clear();
            mData.addAll(item.getItemVOList().get(0).getItemList());
            mAdapter.notifyDataSetChanged();
            tvTypeTitle.setText(item.getItemVOList().get(0).getTitle());
            // Wraps the date text in full-width parentheses. String concatenation turns a null
            // titleDesc into the literal text null.
            tvDateTitle.setText("（" + item.getItemVOList().get(0).getTitleDesc() + "）");
        }
    }

    /**
     * 折线图
     */
    private void initLineChart(AiReportDetailChildBean item, BaseViewHolder holder) {
        // Returns early, leaving the chart hidden and the empty text visible, when the item has no
        // lineChart or its lineOrdinateList is null or empty. Otherwise it shows the chart, builds
        // the legend grid and applies static axis styling that fillLineChart then extends with
        // data-dependent settings.
        LineChart lineChart = holder.getView(R.id.lineChart);
        RecyclerView rvDescription = holder.getView(R.id.rv_description);
        TextView tvChartEmpty = holder.getView(R.id.tv_chart_empty);

        if (item.getLineChart() == null) return;
        List<AiReportDetailLineChartBean.LineBean> mTimesOrder = item.getLineChart().getLineOrdinateList();
        if (CollectionUtils.isEmpty(mTimesOrder)) return;
        tvChartEmpty.setVisibility(View.GONE);
        lineChart.setVisibility(View.VISIBLE);
        // The legend grid appears only for two or more lines. Its column count is the line count
        // capped at four: 3 lines give 3 columns, and 7 lines give 4 columns over two rows.
        int dataSize = mTimesOrder.size();
        if (dataSize > 1) {
            rvDescription.setVisibility(View.VISIBLE);
            LineChartDescriptionAdapter adapter = new LineChartDescriptionAdapter();
            if (dataSize > 4) {
                rvDescription.setLayoutManager(new GridLayoutManager(mContext, 4));
            } else {
                rvDescription.setLayoutManager(new GridLayoutManager(mContext, dataSize));
            }
            rvDescription.setAdapter(adapter);
            // The legend adapter gets the same LineBean list that fillLineChart draws from, so the
            // legend entries follow the data set order.
            adapter.setNewData(mTimesOrder);
        } else {
            rvDescription.setVisibility(View.GONE);
        }
        // 空数据文字
        lineChart.setNoDataText("暂无数据");
        //设置描述
        lineChart.setDescription(null);
        //不绘制图例
        lineChart.getLegend().setEnabled(false);
        //去边框
        lineChart.setDrawBorders(false);
        //线条粗细
        lineChart.setBorderWidth(1f);
        lineChart.setBorderColor(BaseUtils.getColor(mContext, R.color.color37357E));
        //手势
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);

        //x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(BaseUtils.getColor(mContext, R.color.color88A0C8));
        // Granularity 1 keeps x labels at whole-number positions, which match the integer x of
        // each entry and the indices IndexAxisValueFormatter maps to labels.
        xAxis.setGranularity(1f);
        // Placeholder formatter with no labels, so every position shows empty text. fillLineChart
        // replaces it only when the abscissa list is non-empty.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(new ArrayList<>()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setDrawAxisLine(false);
        // X starts at 0 because the first point of each line is placed at x = 0.
        xAxis.setAxisMinimum(0f);
        //y轴左
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setEnabled(true);
        axisLeft.setZeroLineColor(BaseUtils.getColor(mContext, R.color.colorEEE));
        axisLeft.setAxisLineWidth(0.5f);
        axisLeft.setTextColor(BaseUtils.getColor(mContext, R.color.color88A0C8));
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(BaseUtils.getColor(mContext, R.color.color37357E));
        axisLeft.setAxisLineColor(Color.TRANSPARENT);
        axisLeft.setZeroLineColor(BaseUtils.getColor(mContext, R.color.white));
        axisLeft.setTextSize(11f);
        // Y starts at 0; fillLineChart sets the maximum from the data.
        axisLeft.setAxisMinimum(0);
        // Y labels are truncated to integers; for example, 7.8 shows as 7.
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        //y轴右
        lineChart.getAxisRight().setEnabled(false);
    }

    /**
     * Turns each LineBean into one LineDataSet whose entries sit at x = 0, 1, 2, … by dataList
     * position. It gathers every value into one list to size the y axis, sets the abscissa labels
     * with a rotation chosen by label count, and installs a tap listener that shows the
     * description for the tapped x position.
     */
    private void fillLineChart(AiReportDetailChildBean item, BaseViewHolder holder) {
        LineChart mLineChart = holder.getView(R.id.lineChart);
        if (item.getLineChart() == null) return;
        List<AiReportDetailLineChartBean.LineBean> mTimesOrder = item.getLineChart().getLineOrdinateList();
        if (CollectionUtils.isEmpty(mTimesOrder)) return;
        List<Float> list = new ArrayList<>();
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        for (int i = 0; i < mTimesOrder.size(); i++) {
            ArrayList<Entry> entries = new ArrayList<>();
            AiReportDetailLineChartBean.LineBean lineBean = mTimesOrder.get(i);
            // A null LineBean is replaced with an empty one, so it still produces a data set, with
            // no entries, instead of being skipped.
            if (lineBean==null){
                lineBean=new AiReportDetailLineChartBean.LineBean();
            }
            List<AiReportDetailLineChartBean.LineBean.YBean> mDataList = lineBean.getDataList();
            if (CollectionUtils.isNotEmpty(mDataList)) {
                for (int j = 0; j < mDataList.size(); j++) {
                    // Null points are skipped, but x still uses the list index j. A skipped point
                    // therefore leaves a gap in x rather than shifting later points left.
                    if (mDataList.get(j) != null) {
                        String data = mDataList.get(j).getData();
                        // A null or empty data string counts as 0; anything else is parsed with
                        // Float.valueOf.
                        Float f = TextUtils.isEmpty(data) ? 0F : Float.valueOf(data);
                        // Values from all lines go into one flat list, so the y maximum covers
                        // every line.
                        list.add(f);
                        Entry entry = new Entry(j, f);
                        entries.add(entry);

                    }
                }
            }
            //线条样式
            LineDataSet lineDataSet = new LineDataSet(entries, lineBean.getLineName()); // add entries to dataset
            lineDataSet.setHighlightLineWidth(1f);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.setDrawVerticalHighlightIndicator(true);
            lineDataSet.setHighLightColor(BaseUtils.getColor(mContext, R.color.colorE8E8E8));
            // Circles are switched off, so the circle color and radii set next take effect only if
            // circle drawing is enabled.
            lineDataSet.setDrawCircles(false); //是否绘制点
            lineDataSet.setCircleColor(Color.WHITE);
            lineDataSet.setCircleRadius(6f);
            lineDataSet.setCircleHoleRadius(3.5f);
            lineDataSet.setLineWidth(1.5f);
            // Draws smoothed cubic curves between points instead of straight segments.
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // Only the first gradient string of a line is used, as a solid line color, and it must
            // be in a format Color.parseColor accepts, such as #RRGGBB. Lines without colors use
            // colorAccent.
            if (CollectionUtils.isNotEmpty(lineBean.getGradientColor())) {
                lineDataSet.setColor(Color.parseColor(lineBean.getGradientColor().get(0)));
                lineDataSet.setCircleHoleColor(Color.parseColor("#19144D"));
            } else {
                lineDataSet.setColor(BaseUtils.getColor(mContext, R.color.colorAccent));
                lineDataSet.setCircleHoleColor(Color.parseColor("#19144D"));
            }
            lineDataSets.add(lineDataSet);
        }
        //x轴赋值
        XAxis xAxis = mLineChart.getXAxis();
        List<String> titleList = item.getLineChart().getLineAbscissaList();
        // The label count equals the number of abscissa titles. With no titles, the axis keeps
        // initLineChart's empty formatter and whatever rotation and text size it already had.
        if (CollectionUtils.isNotEmpty(titleList)) {
            xAxis.setLabelCount(titleList.size());
            xAxis.setValueFormatter(new IndexAxisValueFormatter(titleList));
            // Denser labels are rotated and shrunk: more than 20 titles use −60° and size 6, 9 to
            // 20 titles use −45° and size 8, and 8 or fewer stay horizontal at size 11.
            if (titleList.size() > 20) {
                mLineChart.getXAxis().setLabelRotationAngle(-60f);
                xAxis.setTextSize(6f);
            } else if (titleList.size() > 8) {
                mLineChart.getXAxis().setLabelRotationAngle(-45f);
                xAxis.setTextSize(8f);
            } else {
                mLineChart.getXAxis().setLabelRotationAngle(0f);
                xAxis.setTextSize(11f);
            }
        }

        //y轴左赋值
        YAxis axisLeft = mLineChart.getAxisLeft();
        // Largest value across all lines, or 0 when no point was collected.
        float maxData = CollectionUtils.isEmpty(list) ? 0F : Collections.max(list);
        /* 设置宽度 */
        axisLeft.setMinWidth(0);
        // The y top is at least 10, so small or all-zero data still gets a usable scale. Above 10,
        // 5 is added as headroom; for example, a maximum of 42 gives an axis top of 47.
        if (maxData <= 10) {
            axisLeft.setAxisMaximum(10);
        } else {
            axisLeft.setAxisMaximum(maxData + 5);
        }
        axisLeft.setAxisLineWidth(1f);
        LineData lineData = new LineData(lineDataSets);
        //设置曲线上值的样式
        lineData.setValueTextColor(Color.WHITE);
        lineData.setValueTextSize(9f);
        // Values are not drawn on the curve, so the value text color and size set just above
        // matter only if drawing values is enabled.
        lineData.setDrawValues(false);
        mLineChart.setData(lineData);
        mLineChart.invalidate();
        mLineChart.animateY(750);
        // The listener is replaced on each bind and captures this row's item, so a tap reads from
        // the item the chart currently shows.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e != null) {
                    if (item.getLineChart() != null) {
                        // This local list shadows the mData field. It holds one description per
                        // abscissa position, shared by all lines, and an empty list or an
                        // out-of-range index shows nothing.
                        List<String> mData = item.getLineChart().getLineOrdinateDescList();
                        if (CollectionUtils.isEmpty(mData)) return;
                        // Points were placed at integer x, so the cast gives the tapped point's
                        // position directly; for example, the third point has x = 2.
                        int index = (int) e.getX();
                        if (index >= 0 && index < mData.size()) {
                            String desc = mData.get(index);
                            showTextPop(1, desc, mLineChart);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * 垂直柱状图
     */
    private void initVerticalBarChart(AiReportDetailChildBean item, BaseViewHolder holder) {
        // Styles the vertical bar chart. The list that counts as data depends on mType:
        // histogramList when it is 4, lineOrdinateList otherwise. fillVerticalBarChartNew repeats
        // the same choice, and a null or empty list leaves the chart hidden.
        TextView tvChartEmpty = holder.getView(R.id.tv_chart_empty);
        BarChart barChart = holder.getView(R.id.barChart);
        if (item.getHistogram() == null) return;
        if (mType == 4){
            if (CollectionUtils.isEmpty(item.getHistogram().getHistogramList())) return;
        }else {
            if (CollectionUtils.isEmpty(item.getHistogram().getLineOrdinateList())) return;
        }

        tvChartEmpty.setVisibility(View.GONE);
        barChart.setVisibility(View.VISIBLE);
        barChart.setNoDataText("暂无数据");
        //去描述
        barChart.setDescription(null);
        // 不绘制图例
        barChart.getLegend().setEnabled(false);
        //去边框
        barChart.setDrawBorders(false);

        //手势
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(false);
        barChart.setPinchZoom(false);

        //x轴设置
        XAxis xAxis = barChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(BaseUtils.getColor(mContext, R.color.color88A0C8));
        xAxis.setGranularity(1f);
        // X starts at 0, and fillVerticalBarChartNew sets the maximum to the category count,
        // giving each category one unit of width.
        xAxis.setAxisMinimum(0f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(new ArrayList<>()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Centred labels sit halfway between integer positions, so label j appears at j + 0.5.
        // That is where fillVerticalBarChartNew puts a single series' bar and where the middle of
        // each bar group lands.
        xAxis.setCenterAxisLabels(true);
        //y轴设置
        YAxis axisLeft = barChart.getAxisLeft();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextColor(BaseUtils.getColor(mContext, R.color.color88A0C8));
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(BaseUtils.getColor(mContext, R.color.color416180));
        axisLeft.setTextSize(11f);
        axisLeft.setAxisMinimum(0);
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        //y轴右
        barChart.getAxisRight().setEnabled(false);
        barChart.animateY(750);

    }

    /**
     * Builds one BarDataSet per series. With mType 4, each histogramList element is a series;
     * otherwise, the item's own lineOrdinateList and lineAbscissaList are copied into one
     * synthetic series. It collects all values for the y range, builds a legend list of names and
     * first colors, and lays out either one centred bar per category or grouped bars that fill
     * each category slot.
     */
    private void fillVerticalBarChartNew(AiReportDetailChildBean item, BaseViewHolder holder) {
        RecyclerView rvDescription = holder.getView(R.id.rv_description);
        BarChart mBarChart = holder.getView(R.id.barChart);
        // Resets the chart's touch-tracking state before the new data is set on this recycled
        // view.
        mBarChart.resetTracking();
        List<Float> valueList = new ArrayList<>();
        AiReportDetailBarChartBean barChartBean = item.getHistogram();
        if (barChartBean == null) return;
        // Same emptiness test as initVerticalBarChart, so whenever init returned early, this
        // returns too and no data is set.
        if (mType == 4 ? CollectionUtils.isEmpty(barChartBean.getHistogramList()) : CollectionUtils.isEmpty(barChartBean.getLineOrdinateList())) return;
        List<AiReportDetailBarChartBean> dataLists = new ArrayList<>();

        // In the mType 4 path each series carries its own lineOrdinateList and name, while the x
        // labels still come from the outer histogram's lineAbscissaList further down.
        if (mType == 4){
            if (barChartBean!=null&&CollectionUtils.isNotEmpty(barChartBean.getHistogramList())){
                dataLists.addAll(barChartBean.getHistogramList());
            }
        }else {
            // Copying the outer lists into a new bean lets the single-series path go through the
            // loop below as a one-element series list.
            AiReportDetailBarChartBean bean = new AiReportDetailBarChartBean();
            if (barChartBean!=null&&CollectionUtils.isNotEmpty(barChartBean.getLineOrdinateList())){
                bean.setLineOrdinateList(barChartBean.getLineOrdinateList());
                bean.setLineAbscissaList(barChartBean.getLineAbscissaList());
            }
            dataLists.add(bean);
        }

        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        List<AiReportDetailLineChartBean.LineBean> timeOrderList = new ArrayList<>();

        // k indexes series and j indexes categories within a series. A series with an empty
        // lineOrdinateList still adds an empty data set and a legend entry.
        for (int k = 0; k < dataLists.size(); k++) {
            ArrayList<BarEntry> entries1 = new ArrayList<>();
            List<GradientColor> gradientColors1 = new ArrayList<>();
            List<String> colorStrings = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(dataLists.get(k).getLineOrdinateList())) {
                for (int j = 0; j < dataLists.get(k).getLineOrdinateList().size(); j++) {
                    AiReportDetailBarChartBean.LineBean lineBean = dataLists.get(k).getLineOrdinateList().get(j);
                    // Placement depends on the series count. One series puts bar j at j + 0.5, the
                    // middle of slot j. Several series put bars at j and let groupBars reposition
                    // them later.
                    if (TextUtils.isEmpty(lineBean.getData())) {
                        // Empty data becomes a zero-height bar and a 0 in valueList, so bar
                        // positions stay aligned with the labels.
                        valueList.add(0F);
                        if (dataLists.size() > 1) {
                            entries1.add(new BarEntry(j, 0));
                        }else {
                            entries1.add(new BarEntry(j+0.5f, 0));
                        }
                    } else {
                        valueList.add(Float.parseFloat(lineBean.getData()));
                        if (dataLists.size() > 1) {
                            float top = Float.parseFloat(lineBean.getData());
                            BarEntry bar1 = new BarEntry(j, top);
                            entries1.add(bar1);
                        } else {
                            float top = Float.parseFloat(lineBean.getData());
                            BarEntry bar1 = new BarEntry(j+0.5f, top);
                            entries1.add(bar1);
                        }
                    }
                    int stackColor = BaseUtils.getColor(mContext, R.color.colorAccent);
                    // Every gradient string of every bar in the series is collected, but only the
                    // first one is used for the legend color below.
                    if (CollectionUtils.isNotEmpty(lineBean.getGradientColor())) {
                        colorStrings.addAll(lineBean.getGradientColor());
                    }
                    // Each bar needs a two-color list. A null list, fewer than two strings or an
                    // unparseable color throws, and the catch falls back to a flat colorAccent
                    // gradient. So gradientColors1 always gets exactly one entry per bar, in the
                    // same order as entries1.
                    try {
                        List<String> colors1 = lineBean.getGradientColor();
                        int start = Color.parseColor(colors1.get(0));
                        int end = Color.parseColor(colors1.get(1));
                        gradientColors1.add(new GradientColor(start, end));
                    } catch (Exception e) {
                        gradientColors1.add(new GradientColor(stackColor, stackColor));
                    }
                }
            }
            // Legend entries reuse the line chart's LineBean type: the series name plus at most
            // one color, the first gradient string found among the series' bars.
            AiReportDetailLineChartBean.LineBean timeOrderBean = new AiReportDetailLineChartBean.LineBean();
            timeOrderBean.setLineName(dataLists.get(k).getName());
            List<String> colorList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(colorStrings)){
                colorList.add(colorStrings.get(0));
            }
            timeOrderBean.setGradientColor(colorList);
            timeOrderList.add(timeOrderBean);
            String desc = dataLists.get(k).getName();
            BarDataSet barDataSet1 = new BarDataSet(entries1, desc);
            barDataSet1.setGradientColors(gradientColors1);
            barDataSets.add(barDataSet1);

        }
        // Same legend-grid rule as the line chart: shown for two or more series, with the column
        // count capped at four.
        int dataSize = dataLists.size();
        if (dataSize > 1) {
            rvDescription.setVisibility(View.VISIBLE);
            LineChartDescriptionAdapter adapter = new LineChartDescriptionAdapter();
            if (dataSize > 4) {
                rvDescription.setLayoutManager(new GridLayoutManager(mContext, 4));
            } else {
                rvDescription.setLayoutManager(new GridLayoutManager(mContext, dataSize));
            }
            rvDescription.setAdapter(adapter);
            adapter.setNewData(timeOrderList);
        } else {
            rvDescription.setVisibility(View.GONE);
        }
        //x轴赋值
        XAxis xAxis = mBarChart.getXAxis();
        // Labels come from the outer bean in both modes. A null list becomes empty, so the label
        // count and axis maximum below are 0.
        List<String> titleList = barChartBean.getLineAbscissaList();
        if (titleList == null) titleList = new ArrayList<>();
        xAxis.setLabelCount(titleList.size());
        // The axis maximum equals the category count; for example, 5 labels give an x range from 0
        // to 5, one unit per category.
        xAxis.setAxisMaximum(titleList.size());
        xAxis.setValueFormatter(new IndexAxisValueFormatter(titleList));
        // With no values, the fallback of 6 gives a y maximum of 6 below.
        float maxData = CollectionUtils.isEmpty(valueList) ? 6F : Collections.max(valueList);
        //y轴赋值
        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setMinWidth(0);
        // The y top is at least 6. Above that it is exactly the largest value, so the tallest bar
        // reaches the top of the plot.
        if (maxData <= 6) {
            axisLeft.setAxisMaximum(6);
        } else {
            axisLeft.setAxisMaximum(maxData);
        }
        BarData barData = new BarData(barDataSets);
        barData.setDrawValues(false);
        mBarChart.setData(barData);
        // A width of 0.1 applies to the single-series case, where each bar takes a tenth of its
        // slot; the grouped branch overrides it.
        mBarChart.getBarData().setBarWidth(0.1f);
        if (CollectionUtils.isNotEmpty(dataLists) && dataLists.size() == 1) {
            mBarChart.getBarData().setValueTextSize(10f);
        } else {
            // With groupSpace 0.8, barSpace 0 and bar width 0.2 / n, a group spans 0.8 + n × (0.2 / n)
            // = 1.0 units, so each group fills one category slot on the x axis.
            mBarChart.getBarData().setBarWidth(0.2f / dataLists.size());
            // Starting at x = 0, group j covers x from j to j + 1, so its middle lines up with the
            // centred label j.
            mBarChart.groupBars(0, 0.8f, 0);
        }
        // Builds the popup text from every series at the tapped category, so one tap on any bar of
        // a group describes the whole group.
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Truncating x recovers the category index. For a single series, j+0.5 becomes j
                // again. The same index is read from every series' lineOrdinateList; a series with
                // no entry at that position is skipped.
                int index = (int) e.getX();
                // Values are joined with a leading comma that substring(1) strips. For example,
                // two series named A and B holding 3 and 5 give A3,B5, and a single series holding
                // 3 gives 3.
                String data = "";
                for (AiReportDetailBarChartBean barBean : dataLists) {
                    if (barBean.getLineOrdinateList() == null || index < 0 || index >= barBean.getLineOrdinateList().size()) {
                        continue;
                    }
                    if (dataLists.size() > 1) {
                        data += "," + (TextUtils.isEmpty(barBean.getName()) ? "" : barBean.getName()) + barBean.getLineOrdinateList().get(index).getData();
                    } else {
                        data += "," + barBean.getLineOrdinateList().get(index).getData();
                    }
                }
                if (!TextUtils.isEmpty(data))
                    showTextPop(2, data.substring(1), mBarChart);
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }


    /**
     * 水平柱状图
     */
    private void initHorizontalBarChart(AiReportDetailChildBean item, BaseViewHolder holder) {
        // Styles the horizontal bar chart. Its x axis holds the category labels, and the right y
        // axis, with gridlines and text, shows the value scale while the left y axis is disabled.
        TextView tvChartEmpty = holder.getView(R.id.tv_chart_empty);
        HorizontalBarChart horizontalBarChart = holder.getView(R.id.horizontalBarChart);
        // Returns with the chart hidden when there are no bars. fillHorizontalBarChart repeats
        // this check before reading getHistogram() and its lists.
        if (item.getHistogram() == null) return;
        if (CollectionUtils.isEmpty(item.getHistogram().getLineOrdinateList())) return;
        tvChartEmpty.setVisibility(View.GONE);
        horizontalBarChart.setVisibility(View.VISIBLE);
        horizontalBarChart.setNoDataText("暂无数据");
        //去掉背景的阴影
        horizontalBarChart.setDrawBarShadow(false);
        //表上绘制数值
        horizontalBarChart.setDrawValueAboveBar(true);
        //去描述
        horizontalBarChart.getDescription().setEnabled(false);
        //设置可以缩放
        horizontalBarChart.setPinchZoom(true);
        //设置不设置可以有网格背景
        horizontalBarChart.setDrawGridBackground(false);
        // 不绘制图例
        horizontalBarChart.getLegend().setEnabled(false);
        //去边框
        horizontalBarChart.setDrawBorders(false);
        //设置不可缩放
        horizontalBarChart.setScaleEnabled(false);
        //x轴设置
        XAxis xAxis = horizontalBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(11f);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setTextColor(BaseUtils.getColor(mContext, R.color.color88A0C8));
        //y轴设置 分左右两侧
        YAxis axisLeft = horizontalBarChart.getAxisLeft();
        axisLeft.setEnabled(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        xAxis.setGridColor(BaseUtils.getColor(mContext, R.color.color416180));
        // 最小值
        axisLeft.setAxisMinimum(0f);
        YAxis axisRight = horizontalBarChart.getAxisRight();
        axisRight.setEnabled(true);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(true);
        axisRight.setAxisMinimum(0f);
        axisRight.setTextSize(9f);
        axisRight.setAxisLineColor(BaseUtils.getColor(mContext, R.color.color416180));
        axisRight.setGridColor(BaseUtils.getColor(mContext, R.color.color416180));
        axisRight.setTextColor(BaseUtils.getColor(mContext, R.color.color88A0C8));
        // Fit-bars mode pads the x range by half a bar width at each end, so the outermost bars
        // are drawn in full.
        horizontalBarChart.setFitBars(true);
    }


    /**
     * Draws one bar per lineOrdinateList element at x = i and labels it from lineAbscissaList at
     * the same index, using an empty label for an empty title. lineAbscissaList is read by the
     * same index, so it needs at least as many elements as lineOrdinateList.
     */
    private void fillHorizontalBarChart(AiReportDetailChildBean item, BaseViewHolder holder) {
        HorizontalBarChart mHorizontalBarChart = holder.getView(R.id.horizontalBarChart);
        AiReportDetailBarChartBean barChartBean = item.getHistogram();
        if (barChartBean == null || CollectionUtils.isEmpty(barChartBean.getLineOrdinateList())) return;
        XAxis xAxis = mHorizontalBarChart.getXAxis();
        // The label count and axis maximum both equal the bar count; for example, 4 bars sit at x
        // = 0 to 3 on an axis ending at 4.
        xAxis.setLabelCount(barChartBean.getLineOrdinateList().size());
        xAxis.setAxisMaximum(barChartBean.getLineOrdinateList().size());
        List<Float> valueList = new ArrayList<>();
        List<GradientColor> gradientColors = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<>();
        int size = barChartBean.getLineOrdinateList().size();
        for (int i = 0; i < size; i++) {
            AiReportDetailBarChartBean.LineBean lineBean = barChartBean.getLineOrdinateList().get(i);
            if (!TextUtils.isEmpty(barChartBean.getLineAbscissaList().get(i))) {
                titleList.add(barChartBean.getLineAbscissaList().get(i));
            } else {
                titleList.add("");
            }
            String data = lineBean.getData();
            // Empty data draws a zero-length bar; non-empty data is parsed as a float for both
            // valueList and the entry.
            if (TextUtils.isEmpty(data)) {
                valueList.add(0F);
                entries.add(new BarEntry(i, 0));
            } else {
                valueList.add(Float.parseFloat(data));
                entries.add(new BarEntry(i, Float.parseFloat(data)));
            }
            int stackColor = BaseUtils.getColor(mContext, R.color.colorAccent);
            // Same fallback as the vertical chart: a missing or short color list, or an
            // unparseable color, gives a flat colorAccent gradient, one gradient per bar.
            try {
                List<String> colors = lineBean.getGradientColor();
                int start = Color.parseColor(colors.get(0));
                int end = Color.parseColor(colors.get(1));
                gradientColors.add(new GradientColor(start, end));
            } catch (Exception e) {
                gradientColors.add(new GradientColor(stackColor, stackColor));
            }
        }
        //x轴赋值
        xAxis.setValueFormatter(new IndexAxisValueFormatter(titleList));
        if (!CollectionUtils.isEmpty(valueList)) {
            Collections.max(valueList);
        }
        BarDataSet set;
        BarData data;
        set = new BarDataSet(entries, "");
        set.setDrawValues(false);
        set.setGradientColors(gradientColors);
        data = new BarData(set);
        // A bar width of 0.15 of a unit leaves wide gaps between neighbouring bars.
        data.setBarWidth(0.15f);//设置自定义的柱宽
        mHorizontalBarChart.setData(data);
        mHorizontalBarChart.animateX(750);
        // A tap shows the raw data string of the bar at the tapped index. Bars sit at integer x,
        // so the cast gives the bar's position, and the range check guards the lookup.
        mHorizontalBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int index = (int) e.getX();
                if (index >= 0 && index < barChartBean.getLineOrdinateList().size()) {
                    AiReportDetailBarChartBean.LineBean lineBean = barChartBean.getLineOrdinateList().get(index);
                    showTextPop(3, lineBean.getData(), mHorizontalBarChart);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }


    /**
     * 漏斗图
     */
    private void initFunnelData(AiReportDetailChildBean item, BaseViewHolder holder) {
        // Fills the funnel layout's text views directly. With a null or empty funnel list, it
        // returns before touching any view, leaving the empty text showing.
        TextView tvChartEmpty = holder.getView(R.id.tv_chart_empty);
        ConstraintLayout layoutFunnel = holder.getView(R.id.layout_funnel);
        ImageView ivFunnel = holder.getView(R.id.iv_funnel);
        TextView tvFunner1 = holder.getView(R.id.tv_funner_1);
        TextView tvFunner2 = holder.getView(R.id.tv_funner_2);
        TextView tvFunner3 = holder.getView(R.id.tv_funner_3);
        TextView tvFunner4 = holder.getView(R.id.tv_funner_4);
        TextView tvOrderNumberTitle = holder.getView(R.id.tv_order_number_title);
        TextView tvOrderNumber = holder.getView(R.id.tv_order_number);
        TextView tvOrderAmountTitle = holder.getView(R.id.tv_order_amount_title);
        TextView tvOrderAmount = holder.getView(R.id.tv_order_amount);

        if (CollectionUtils.isEmpty(item.getFunnelChart())) return;
        tvChartEmpty.setVisibility(View.GONE);
        layoutFunnel.setVisibility(View.VISIBLE);

        // Stage titles are set only when there are at least four entries, and only the first four
        // are used. With fewer entries, the title views keep their current text.
        if (item.getFunnelChart().size() >= 4) {
            tvFunner1.setText(item.getFunnelChart().get(0).getTitle());
            tvFunner2.setText(item.getFunnelChart().get(1).getTitle());
            tvFunner3.setText(item.getFunnelChart().get(2).getTitle());
            tvFunner4.setText(item.getFunnelChart().get(3).getTitle());
        }
        // Forecast titles depend on mDesc. Text containing 周 gets next-week titles; otherwise,
        // text containing 月 gets next-month titles. The week check runs first, and any other text
        // leaves the existing titles.
        if (!TextUtils.isEmpty(mDesc)) {
            if (mDesc.contains("周")) {
                tvOrderNumberTitle.setText("预计下周订单数");
                tvOrderAmountTitle.setText("预计下周销售金额");
            } else if (mDesc.contains("月")) {
                tvOrderNumberTitle.setText("预计下月订单数");
                tvOrderAmountTitle.setText("预计下月销售金额");
            }
        }
        // A null or empty count or amount displays as 0.
        tvOrderNumber.setText(TextUtils.isEmpty(item.getMarkNumber()) ? "0" : item.getMarkNumber());
        tvOrderAmount.setText(TextUtils.isEmpty(item.getMarkMoney()) ? "0" : item.getMarkMoney());
    }


    /**
     * Shows text in the shared popup anchored to a chart, with an 80dp x offset and a per-chart y
     * offset passed as −yoff. Type 1 is the line chart, 2 the vertical bars and 3 the horizontal
     * bars, and empty or null text returns without showing anything.
     */
    private synchronized void showTextPop(int chartType, String text, View anchor) {
        if (TextUtils.isEmpty(text)) return;
        int xoff = DensityUtils.dpToPx(mContext, 80);
        int yoff = 0;
        switch (chartType) {
            case 1:
                yoff = DensityUtils.dpToPx(mContext, 191);
                break;
            case 2:
                yoff = DensityUtils.dpToPx(mContext, 179);
                break;
            case 3:
                yoff = DensityUtils.dpToPx(mContext, 206);
                break;
            // Any other chartType clears the anchor and keeps yoff at 0; every caller in this
            // class passes 1, 2 or 3.
            default:
                anchor = null;
                break;
        }
        // The popup is built once with the adapter's context and then reused across rows and
        // charts; each call only replaces its content before showing it.
        if (mTextPop == null) {
            mTextPop = new ChartTextPopWindow(mContext);
        }
        mTextPop.setContent(text);
        mTextPop.showAsDropDown(anchor, xoff, -yoff);
    }

}
