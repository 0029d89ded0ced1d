/*
 * Shows one AI report detail item as a chart plus either an AI-written description or a small data
 * grid. initData reads the serialized report bean, a display type and a name from the arguments.
 * Display type 4 selects the grid layout; any other value selects the description layout. fillData
 * then picks a line, vertical bar, horizontal bar or funnel view from the bean's chart type, calls
 * that chart's init method and then its fill method, sets the module icon, and loads the first
 * item group into the grid adapter. Each chart's tap listener sends the tapped value's text to a
 * single shared popup, and an EventBus event closes that popup.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.ai_report.AiModuleTypeEnum;
import com.brarerix.common.model.result.ai_report.AiReportComChildData;
import com.brarerix.common.model.result.ai_report.AiReportDetailBarChartBean;
import com.brarerix.common.model.result.ai_report.AiReportDetailChildBean;
import com.brarerix.common.model.result.ai_report.AiReportDetailLineChartBean;
import com.brarerix.common.model.result.ai_report.AiReportFunnelBean;
import com.brarerix.mvp.BaseMVPFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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
import org.greenrobot.eventbus.EventBus;

/**
 * AI报告_新 Fragment
 */
public class AIReportNewDetailFragment extends BaseMVPFragment<AIReportNewDetailContract.View, AIReportNewDetailPresenter> implements AIReportNewDetailContract.View {
    /**
     * Set from the Activity in onAttach and used for colour lookups, dp conversion and building
     * the popup, so it stays null until the fragment is attached.
     */
    private Context mContext;
    /**
     * In display type 4 the AI type and content views are hidden and the data and date titles are
     * shown; every other type does the reverse.
     */
    private TextView mTvAiType, mTvAiContent, mTvDataTitle, mTvDateTitle;
    private RecyclerView mRvData;
    private TextView mTvChartTitle;
    private ImageView mImgAiType;
    private RecyclerView mRvDescription;
    private TextView mTvChartEmpty;
    private LineChart mLineChart;
    private BarChart mBarChart;
    private HorizontalBarChart mHorizontalBarChart;
    private ConstraintLayout mLayoutFunnel;
    private ImageView mIvFunnel;
    private TextView mTvFunnelName1;
    private TextView mTvFunnelName2;
    private TextView mTvFunnelName3;
    private TextView mTvFunnelName4;
    private TextView mTvOrderNumber;
    private TextView mTvOrderAmount;
    private TextView mTvOrderNumberTitle;
    private TextView mTvOrderAmountTitle;
    /**
     * Report item from the "bean" argument. fillData and every chart method read it, and the tap
     * listeners read it again later, when the user taps.
     */
    private AiReportDetailChildBean mAiReportDetailBean;
    private AiReportDetailDataAdapter mAdapter;
    /**
     * initAdapter replaces this list with a new one and hands it to mAdapter; fillData then clears
     * and refills that same instance before calling notifyDataSetChanged.
     */
    private List<AiReportComChildData.ItemList> mData = new ArrayList<>();
    /**
     * Created on the first tap and then reused for every later tap on any chart; only the dismiss
     * event from getEventBusData closes it from outside.
     */
    private ChartTextPopWindow mTextPop;
    /**
     * Display type from the arguments. The value 4 switches both the header layout and the
     * histogram source, from the top-level series to the list of histogram groups.
     */
    private int mType;
    /**
     * Name argument. initFunnelData only looks at it for a week or month marker to choose the
     * forecast titles.
     */
    private String mDesc;

    /**
     * The keys "bean", "type" and "name" must match the ones initData reads back. The bean goes in
     * through putSerializable, so it must be Serializable.
     */
    public static AIReportNewDetailFragment newInstance(String name, AiReportDetailChildBean bean, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putInt("type", type);
        bundle.putString("name", name);
        AIReportNewDetailFragment fragment = new AIReportNewDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keeps the attaching Activity as the Context for all later resource and popup work.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_ai_fragment_detail;
    }

    /**
     * Binds every view field. initData and fillData dereference these fields, so they must be
     * bound before either runs.
     */
    @Override
    protected void initView(View view) {
        mTvChartTitle = view.findViewById(R.id.tv_chart_title);
        mLineChart = view.findViewById(R.id.lineChart);
        mRvDescription = view.findViewById(R.id.rv_description);
        mBarChart = view.findViewById(R.id.barChart);
        mHorizontalBarChart = view.findViewById(R.id.horizontalBarChart);
        mTvChartEmpty = view.findViewById(R.id.tv_chart_empty);
        mImgAiType = view.findViewById(R.id.img_ai_type);
        mTvAiType = view.findViewById(R.id.tv_ai_type);
        mTvAiContent = view.findViewById(R.id.tv_ai_content);

        mTvDataTitle = view.findViewById(R.id.tv_type_title);
        mTvDateTitle = view.findViewById(R.id.tv_date_title);
        mRvData = view.findViewById(R.id.recycler_view_data);

        mLayoutFunnel = view.findViewById(R.id.layout_funnel);
        mIvFunnel = view.findViewById(R.id.iv_funnel);
        mTvFunnelName1 = view.findViewById(R.id.tv_funner_1);
        mTvFunnelName2 = view.findViewById(R.id.tv_funner_2);
        mTvFunnelName3 = view.findViewById(R.id.tv_funner_3);
        mTvFunnelName4 = view.findViewById(R.id.tv_funner_4);
        mTvOrderNumberTitle = view.findViewById(R.id.tv_order_number_title);
        mTvOrderNumber = view.findViewById(R.id.tv_order_number);
        mTvOrderAmountTitle = view.findViewById(R.id.tv_order_amount_title);
        mTvOrderAmount = view.findViewById(R.id.tv_order_amount);
    }

    /**
     * No listeners are set here. Each chart's tap listener is attached in its fill method because
     * it captures data built there.
     */
    @Override
    protected void initListener() {
    }

    /**
     * Needs the arguments from newInstance. If the fragment is built without them, getArguments()
     * returns null and reading the bean fails. Registering with EventBus here is what lets
     * getEventBusData receive the popup-dismiss event.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mAiReportDetailBean = (AiReportDetailChildBean) getArguments().getSerializable("bean");
        mType = getArguments().getInt("type");
        mDesc = getArguments().getString("name");
        // Display type 4 shows the data grid and its two titles in place of the AI type icon,
        // label and description text.
        if (mType == 4) {
            mImgAiType.setVisibility(View.GONE);
            mTvAiType.setVisibility(View.GONE);
            mTvAiContent.setVisibility(View.GONE);
            mTvDataTitle.setVisibility(View.VISIBLE);
            mTvDateTitle.setVisibility(View.VISIBLE);
            mRvData.setVisibility(View.VISIBLE);
        } else {
            mImgAiType.setVisibility(View.VISIBLE);
            mTvAiType.setVisibility(View.VISIBLE);
            mTvAiContent.setVisibility(View.VISIBLE);
            mTvDataTitle.setVisibility(View.GONE);
            mTvDateTitle.setVisibility(View.GONE);
            mRvData.setVisibility(View.GONE);
            // Lets a long AI description scroll inside its TextView instead of being cut off.
            mTvAiContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        // initAdapter has to come first, because fillData calls notifyDataSetChanged on mAdapter
        // and would fail on a null adapter.
        initAdapter();
        fillData();
    }

    /**
     * Sets up a three-column grid for the item list. mData is recreated here, so the adapter and
     * fillData share the same fresh list.
     */
    private void initAdapter() {
        mData = new ArrayList<>();
        BaseUtils.initGridLayoutManager(getActivity(), mRvData, 3);
        mAdapter = new AiReportDetailDataAdapter();
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    /**
     * With no bean it returns before touching any view, so the layout keeps its default texts and
     * visibilities.
     */
    private void fillData() {
        if (mAiReportDetailBean == null) {
            return;
        }

        mTvChartTitle.setText(mAiReportDetailBean.getChartTitle());
        if (!TextUtils.isEmpty(mAiReportDetailBean.getAiDesc())) {
            mTvAiContent.setText(Html.fromHtml(mAiReportDetailBean.getAiDesc()));
        }
        // The empty label is shown first, and each chart init method hides it only after finding
        // data. An unknown chart type, or a chart with no data, therefore leaves the label
        // visible.
        mTvChartEmpty.setVisibility(View.VISIBLE);
        int aiModuleType = mAiReportDetailBean.getModuleType();
        //图表类型：1 折线图，4 竖向条形图，5 横向条形图，3 漏斗图
        if (mAiReportDetailBean.getChartType() == 1) {
            // Each init method returns early and leaves its chart hidden when there is no data.
            // The fill methods check again on their own; fillVerticalBarChartNew builds an empty
            // data set rather than returning.
            initLineChart();
            fillLineChart();
        } else if (mAiReportDetailBean.getChartType() == 4) {
            initVerticalBarChart();
            fillVerticalBarChartNew();
        } else if (mAiReportDetailBean.getChartType() == 5) {
            initHorizontalBarChart();
            fillHorizontalBarChart();
        } else if (mAiReportDetailBean.getChartType() == 3) {
            initFunnelData();
        }

        //模块类型
        mTvAiType.setText(mAiReportDetailBean.getModuleName());
        // Matches the module code against the enum codes in turn. A code that matches none leaves
        // the image as the layout set it.
        if (aiModuleType == AiModuleTypeEnum.ATTENDANCE.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module1);
        } else if (aiModuleType == AiModuleTypeEnum.PLAN.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child__module2);
        } else if (aiModuleType == AiModuleTypeEnum.TASK.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module3);
        } else if (aiModuleType == AiModuleTypeEnum.REPORT.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module4);
        } else if (aiModuleType == AiModuleTypeEnum.OKR.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module5);
        } else if (aiModuleType == AiModuleTypeEnum.MEETING.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module6);
        } else if (aiModuleType == AiModuleTypeEnum.APPROVE.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module7);
        } else if (aiModuleType == AiModuleTypeEnum.ASSET.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module8);
        } else if (aiModuleType == AiModuleTypeEnum.NOTICE.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module9);
        } else if (aiModuleType == AiModuleTypeEnum.CULTURE.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module10);
        } else if (aiModuleType == AiModuleTypeEnum.CLOUD_DISK.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module11);
        } else if (aiModuleType == AiModuleTypeEnum.RESULTS.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module12);
        } else if (aiModuleType == AiModuleTypeEnum.RETURNED_MONEY.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module13);
        } else if (aiModuleType == AiModuleTypeEnum.SALES_OPPORTUNITIES.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module14);
        } else if (aiModuleType == AiModuleTypeEnum.SALES_ACTIVITY.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module15);
        } else if (aiModuleType == AiModuleTypeEnum.TEAM_MEMBER.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module16);
        } else if (aiModuleType == AiModuleTypeEnum.CONTRACT.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module17);
        }else if (aiModuleType == AiModuleTypeEnum.RECRUITMENT.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module18);
        }else if (aiModuleType == AiModuleTypeEnum.PERF.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module19);
        }else if (aiModuleType == AiModuleTypeEnum.SALARY.getCode()) {
            mImgAiType.setImageResource(R.drawable.ic_common_ai_detail_child_module20);
        }

        // Only the first item group is shown in the grid, and only when it has items. Its title
        // description is wrapped in full-width parentheses, so "abc" is shown as "（abc）".
        if (CollectionUtils.isNotEmpty(mAiReportDetailBean.getItemVOList()) && CollectionUtils.isNotEmpty(mAiReportDetailBean.getItemVOList().get(0).getItemList())) {
            mData.clear();
            mData.addAll(mAiReportDetailBean.getItemVOList().get(0).getItemList());
            mAdapter.notifyDataSetChanged();
            mTvDataTitle.setText(mAiReportDetailBean.getItemVOList().get(0).getTitle());
            mTvDateTitle.setText("（" + mAiReportDetailBean.getItemVOList().get(0).getTitleDesc() + "）");
        }
    }

    /**
     * 对接漏斗图
     */
    private void initFunnelData() {
        // Does nothing when there are no funnel stages, which keeps the empty label visible and
        // the funnel layout hidden.
        if (CollectionUtils.isEmpty(mAiReportDetailBean.getFunnelChart())) {
            return;
        }
        mTvChartEmpty.setVisibility(View.GONE);
        mLayoutFunnel.setVisibility(View.VISIBLE);

        // Stage names are filled only when there are at least four stages; with one to three the
        // layout's own texts remain, and a fifth or later stage is ignored.
        if (mAiReportDetailBean.getFunnelChart().size() >= 4) {
            mTvFunnelName1.setText(mAiReportDetailBean.getFunnelChart().get(0).getTitle());
            mTvFunnelName2.setText(mAiReportDetailBean.getFunnelChart().get(1).getTitle());
            mTvFunnelName3.setText(mAiReportDetailBean.getFunnelChart().get(2).getTitle());
            mTvFunnelName4.setText(mAiReportDetailBean.getFunnelChart().get(3).getTitle());
        }

        // The week marker 周 is checked before the month marker 月, so a name containing both gets
        // the next-week titles. A name with neither keeps the layout titles.
        if (!TextUtils.isEmpty(mDesc)) {
            if (mDesc.contains("周")) {
                mTvOrderNumberTitle.setText("预计下周订单数");
                mTvOrderAmountTitle.setText("预计下周销售金额");
            } else if (mDesc.contains("月")) {
                mTvOrderNumberTitle.setText("预计下月订单数");
                mTvOrderAmountTitle.setText("预计下月销售金额");
            }
        }

        // A null or empty mark number or mark money is shown as "0" rather than left blank.
        mTvOrderNumber.setText(TextUtils.isEmpty(mAiReportDetailBean.getMarkNumber()) ? "0" : mAiReportDetailBean.getMarkNumber());
        mTvOrderAmount.setText(!TextUtils.isEmpty(mAiReportDetailBean.getMarkMoney()) ? mAiReportDetailBean.getMarkMoney() : "0");
    }

    /**
     * Applies only axis and style settings; the entries come from fillLineChart. It returns before
     * making the chart visible when there are no lines.
     */
    private void initLineChart() {
        if (mAiReportDetailBean.getLineChart() == null) {
            return;
        }

        List<AiReportDetailLineChartBean.LineBean> lineChartBeans = mAiReportDetailBean.getLineChart().getLineOrdinateList();
        if (CollectionUtils.isEmpty(lineChartBeans)) {
            return;
        }
        mTvChartEmpty.setVisibility(View.GONE);
        mLineChart.setVisibility(View.VISIBLE);

        //说明文字展示
        int showNum = lineChartBeans.size();
        if (showNum > 1) {
            mRvDescription.setVisibility(View.VISIBLE);
            LineChartDescriptionAdapter descriptionAdapter = new LineChartDescriptionAdapter();

            if (showNum > 4) {
                mRvDescription.setLayoutManager(new GridLayoutManager(getContext(), 4));
            } else {
                mRvDescription.setLayoutManager(new GridLayoutManager(getContext(), showNum));
            }
            mRvDescription.setAdapter(descriptionAdapter);
            descriptionAdapter.setNewData(lineChartBeans);
        } else {
            mRvDescription.setVisibility(View.GONE);
        }

        mLineChart.setNoDataText("暂无数据");
        //去掉描述文字
        mLineChart.setDescription(null);

        //图例
        Legend legend = mLineChart.getLegend();
        legend.setEnabled(false);

        //边界
        mLineChart.setDrawBorders(false);
        //设置数据图表的外边框宽度
        mLineChart.setBorderWidth(1);
        //外边框颜色
        mLineChart.setBorderColor(BaseUtils.getColor(mContext, R.color.color37357E));

        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(false);

        //X轴内容绘制
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(BaseUtils.getColor(mContext, R.color.color88A0C8));
        xAxis.setGranularity(1f);//坐标轴最小间隔
        //坐标轴文本描述
        xAxis.setValueFormatter(new IndexAxisValueFormatter(new ArrayList<>()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //网格线
        xAxis.setDrawGridLines(false);
        //网格线和轴线颜色
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        //第一根轴不显示
        xAxis.setDrawAxisLine(false);
        //X轴最小值
        xAxis.setAxisMinimum(0);

        //左侧Y轴
        YAxis yAxisLeft = mLineChart.getAxisLeft();
        yAxisLeft.setEnabled(true);
        //Y轴零线颜色
        yAxisLeft.setZeroLineColor(BaseUtils.getColor(mContext, R.color.colorEEE));
        //Y轴轴线宽度
        yAxisLeft.setAxisLineWidth(0.5f);
        yAxisLeft.setTextColor(BaseUtils.getColor(mContext, R.color.color88A0C8));
        yAxisLeft.setDrawGridLines(true);
        //Y轴格式颜色
        yAxisLeft.setGridColor(BaseUtils.getColor(mContext, R.color.color37357E));
        //轴的颜色
        yAxisLeft.setAxisLineColor(Color.TRANSPARENT);
        //y轴第一个点为0时的数据线颜色
        yAxisLeft.setZeroLineColor(BaseUtils.getColor(mContext, R.color.white));
        yAxisLeft.setTextSize(11f);
        yAxisLeft.setAxisMinimum(0);
        // Y labels are cast to int, which truncates: 7.9 shows as "7" and 12.0 as "12".
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + ((int) value);
            }
        });
        //右侧Y轴不显示
        YAxis yAxisRight = mLineChart.getAxisRight();
        yAxisRight.setEnabled(false);
    }

    /**
     * Builds one LineDataSet per line bean, in list order. A point's x is its index j in that
     * line's data list, so every line shares the same index-based X slots as the abscissa labels.
     */
    private void fillLineChart() {
        AiReportDetailLineChartBean lineChartBean = mAiReportDetailBean.getLineChart();
        if (lineChartBean == null) {
            return;
        }

        List<AiReportDetailLineChartBean.LineBean> lineBeans = lineChartBean.getLineOrdinateList();
        if (CollectionUtils.isEmpty(lineBeans)) {
            return;
        }
        List<Float> yValues = new ArrayList<>();
        // 创建一个数据集,并给它一个类型
        List<ILineDataSet> dataSetList = new ArrayList<>();
        for (int i = 0; i < lineBeans.size(); i++) {
            ArrayList<Entry> entries = new ArrayList<Entry>();
            AiReportDetailLineChartBean.LineBean lineBean = lineBeans.get(i);
            // A null line bean is replaced by an empty one, so a set with no entries and no name
            // is still added and the set count stays equal to the list size.
            if (lineBean == null) {
                lineBean = new AiReportDetailLineChartBean.LineBean();
            }

            List<AiReportDetailLineChartBean.LineBean.YBean> bean = lineBean.getDataList();
            if (CollectionUtils.isNotEmpty(bean)) {
                for (int j = 0; j < bean.size(); j++) {
                    if (bean.get(j) != null) {
                        String data = bean.get(j).getData();
                        // Empty or null data is plotted as 0. Text that is not a number makes
                        // Float.valueOf throw NumberFormatException, which ends the fill.
                        Float yValue = TextUtils.isEmpty(data) ? 0.0f : Float.valueOf(data);
                        // yValues collects points from every line so that one maximum can size the
                        // shared Y axis.
                        yValues.add(yValue);
                        // j is the position in the data list rather than a count of added entries,
                        // so skipping a null point leaves a gap and later points keep their own x
                        // slot.
                        entries.add(new Entry(j, yValue));
                    }
                }
            }

            // 每一个LineDataSet代表一条线
            LineDataSet dataSet = new LineDataSet(entries, lineBean.getLineName());
            dataSet.setHighlightLineWidth(1f);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setDrawVerticalHighlightIndicator(true);
            dataSet.setHighLightColor(BaseUtils.getColor(mContext, R.color.colorE8E8E8));

            dataSet.setDrawCircles(false);//去掉折线图上的圆点
            dataSet.setCircleColor(Color.WHITE);//数据点
            dataSet.setCircleRadius(6.0f);
            dataSet.setCircleHoleRadius(3.5f);//中心数据点
            dataSet.setLineWidth(1.5f);//折线宽度
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            // Only the first gradient colour string is used, as the solid line colour.
            // Color.parseColor throws IllegalArgumentException on a malformed string. Lines
            // without colours use the accent colour.
            if (CollectionUtils.isNotEmpty(lineBean.getGradientColor())) {
                dataSet.setColor(Color.parseColor(lineBean.getGradientColor().get(0)));
                dataSet.setCircleHoleColor(Color.parseColor("#19144D"));
            } else {
                dataSet.setColor(BaseUtils.getColor(mContext, R.color.colorAccent));
                dataSet.setCircleHoleColor(Color.parseColor("#19144D"));

            }
            dataSetList.add(dataSet);
        }

        XAxis xAxis = mLineChart.getXAxis();
        //横轴标签
        List<String> lineAbscissaList = mAiReportDetailBean.getLineChart().getLineAbscissaList();
        //IMPORTANT: When using static data, you have to make sure that you set the Entry indices according to this array, else the wrong values are painted on the XAxis.
        if (CollectionUtils.isNotEmpty(lineAbscissaList)) {

            xAxis.setLabelCount(lineAbscissaList.size());
            xAxis.setValueFormatter(new IndexAxisValueFormatter(lineAbscissaList));
            // Label rotation depends on the label count: more than 20 labels gives -60° at 6sp, 9
            // to 20 gives -45° at 8sp, and 8 or fewer stay flat at 11sp. For example, 12 labels
            // are drawn at -45° and 8sp.
            if (lineAbscissaList.size() > 20) {
                mLineChart.getXAxis().setLabelRotationAngle(-60);
                xAxis.setTextSize(6f);
            } else if (lineAbscissaList.size() > 8) {
                mLineChart.getXAxis().setLabelRotationAngle(-45);
                xAxis.setTextSize(8f);
            } else {
                mLineChart.getXAxis().setLabelRotationAngle(0);
                xAxis.setTextSize(11f);
            }
        }

        //设置Y轴
        YAxis yAxisLeft = mLineChart.getAxisLeft();
        // The maximum is 0 when there are no points, which falls into the 10 floor below.
        // Otherwise values up to 10 get a fixed top of 10, and larger ones get 5 of headroom, so a
        // maximum of 37 sets the top to 42.
        float maxY = CollectionUtils.isEmpty(yValues) ? 0f : Collections.max(yValues);

        yAxisLeft.setMinWidth(0);
        //左Y轴最大值
        if (maxY <= 10) {
            yAxisLeft.setAxisMaximum(10);
        } else {
            yAxisLeft.setAxisMaximum(maxY + 5);
        }

        //Y轴 线宽度
        yAxisLeft.setAxisLineWidth(1);

        // 设置数据
        LineData data = new LineData(dataSetList);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);
        // Values are not drawn on the line; tapping a point shows its description in the popup
        // instead.
        data.setDrawValues(false);
        mLineChart.setData(data);
        //刷新
        mLineChart.invalidate();
        //动画
        mLineChart.animateY(750);

        // Each X slot has one description shared by every line, taken from lineOrdinateDescList at
        // the tapped index. For example, a tap at x = 3 on any line shows description 3. Indices
        // outside the list show nothing.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null || mAiReportDetailBean.getLineChart() == null) {
                    return;
                }
                List<String> lineOrdinateDescList = mAiReportDetailBean.getLineChart().getLineOrdinateDescList();
                if (CollectionUtils.isEmpty(lineOrdinateDescList)) {
                    return;
                }
                // The cast truncates, and because line entries sit on whole-number x values it
                // gives the point's index.
                int position = (int) e.getX();
                if (position >= 0 && position < lineOrdinateDescList.size()) {
                    String desc = lineOrdinateDescList.get(position);
                    showTextPop(1, desc);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    /**
     * 初始化条形图
     */
    private void initVerticalBarChart() {
        // Display type 4 needs at least one histogram group, and other types need the top-level
        // series. If the needed data is missing, the chart stays hidden and the empty label stays
        // visible.
        if (mAiReportDetailBean.getHistogram() == null) {
            return;
        }

        if (mType == 4) {
            if (CollectionUtils.isEmpty(mAiReportDetailBean.getHistogram().getHistogramList())) {
                return;
            }
        } else {
            if (CollectionUtils.isEmpty(mAiReportDetailBean.getHistogram().getLineOrdinateList())) {
                return;
            }
        }
        mTvChartEmpty.setVisibility(View.GONE);
        mBarChart.setVisibility(View.VISIBLE);

        mBarChart.setNoDataText("暂无数据");

        //去掉描述文字
        mBarChart.setDescription(null);
        //图例
        Legend legend = mBarChart.getLegend();
        legend.setEnabled(false);
        //边界
        mBarChart.setDrawBorders(false);

        mBarChart.setTouchEnabled(true);
        mBarChart.setDragEnabled(true);
        mBarChart.setScaleEnabled(false);
        mBarChart.setPinchZoom(false);

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(BaseUtils.getColor(mContext, R.color.color88A0C8));
        //坐标轴最小粒度（放大时不再缩小，到最小值后居中不变）
        xAxis.setGranularity(1f);
        //X轴最小值
        xAxis.setAxisMinimum(0);
        //坐标轴文本描述
        xAxis.setValueFormatter(new IndexAxisValueFormatter(new ArrayList<>()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawGridLines(false);
        //标签居中
        xAxis.setCenterAxisLabels(true);

        //左侧Y轴
        YAxis yAxisLeft = mBarChart.getAxisLeft();
        //第一根Y轴是否显示
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setTextColor(BaseUtils.getColor(mContext, R.color.color88A0C8));
        yAxisLeft.setDrawGridLines(true);
        //Y轴格式颜色
        yAxisLeft.setGridColor(BaseUtils.getColor(mContext, R.color.color416180));

        yAxisLeft.setTextSize(11f);
        yAxisLeft.setAxisMinimum(0);
        // Same truncating integer formatter as the line chart.
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + ((int) value);
            }
        });

        //右侧Y轴不显示
        YAxis yAxisRight = mBarChart.getAxisRight();
        yAxisRight.setEnabled(false);

        //动画
        mBarChart.animateY(750);

    }

    /**
     * 填充条形图
     */
    private void fillVerticalBarChart() {

        // Type 4 flattens every group's points into one series in group order, and other types use
        // the top-level series. Each bar sits at i + 0.5, so bar i is centred in label slot i.
        List<Float> yValues = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<>();
        List<GradientColor> colors = new ArrayList<>();

        AiReportDetailBarChartBean barChartBean = mAiReportDetailBean.getHistogram();
        if (mType == 4) {
            List<AiReportDetailBarChartBean.LineBean> mLists = new ArrayList<>();

            for (int i = 0; i < barChartBean.getHistogramList().size(); i++) {
                if (CollectionUtils.isNotEmpty(barChartBean.getHistogramList().get(i).getLineOrdinateList())) {
                    mLists.addAll(barChartBean.getHistogramList().get(i).getLineOrdinateList());
                }
            }

            for (int i = 0; i < mLists.size(); i++) {
                AiReportDetailBarChartBean.LineBean detailDataBean = mLists.get(i);
                if (TextUtils.isEmpty(detailDataBean.getData())) {
                    yValues.add(0f);
                    // Empty data becomes a zero-height bar, which keeps the later bars in their
                    // own slots.
                    entries.add(new BarEntry(i + 0.5f, 0f));
                } else {
                    yValues.add(Float.valueOf(detailDataBean.getData()));
                    entries.add(new BarEntry(i + 0.5f, Float.parseFloat(detailDataBean.getData())));
                }

                int color = BaseUtils.getColor(mContext, R.color.colorAccent);

                // The catch covers a null colour list, a list with fewer than two entries and
                // unparsable strings. In each case the bar falls back to a solid accent gradient.
                try {
                    List<String> gradientColor = detailDataBean.getGradientColor();
                    colors.add(new GradientColor(Color.parseColor(gradientColor.get(0)), Color.parseColor(gradientColor.get(1))));
                } catch (Exception e) {
                    colors.add(new GradientColor(color, color));
                }
            }
        } else {
            for (int i = 0; i < barChartBean.getLineOrdinateList().size(); i++) {
                AiReportDetailBarChartBean.LineBean detailDataBean = barChartBean.getLineOrdinateList().get(i);
                if (TextUtils.isEmpty(detailDataBean.getData())) {
                    yValues.add(0f);
                    entries.add(new BarEntry(i + 0.5f, 0f));
                } else {
                    yValues.add(Float.valueOf(detailDataBean.getData()));
                    entries.add(new BarEntry(i + 0.5f, Float.parseFloat(detailDataBean.getData())));
                }

                int color = BaseUtils.getColor(mContext, R.color.colorAccent);

                try {
                    List<String> gradientColor = detailDataBean.getGradientColor();
                    colors.add(new GradientColor(Color.parseColor(gradientColor.get(0)), Color.parseColor(gradientColor.get(1))));
                } catch (Exception e) {
                    colors.add(new GradientColor(color, color));
                }
            }
        }

        XAxis xAxis = mBarChart.getXAxis();
        List<String> lineAbscissaList = barChartBean.getLineAbscissaList();
        // Both the label count and the axis maximum equal the label count, so n labels span x from
        // 0 to n with one unit per slot.
        xAxis.setLabelCount(lineAbscissaList.size());
        xAxis.setAxisMaximum(lineAbscissaList.size());
        xAxis.setValueFormatter(new IndexAxisValueFormatter(lineAbscissaList));

        // The Y top has a floor of 6 but no headroom above it: a maximum of 4 gives 6, and a
        // maximum of 9 gives exactly 9.
        float maxY;
        if (CollectionUtils.isEmpty(yValues)) {
            maxY = 6f;
        } else {
            maxY = Collections.max(yValues);
        }

        YAxis yAxisLeft = mBarChart.getAxisLeft();
        yAxisLeft.setMinWidth(0);
        //左Y轴最大值
        if (maxY <= 6) {
            yAxisLeft.setAxisMaximum(6);
        } else {
            yAxisLeft.setAxisMaximum(maxY);
        }

        // If the chart already holds data, the first two sets get the new entries. Otherwise two
        // sets are created that share the same entries and colours.
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) mBarChart.getData().getDataSetByIndex(1);

            set1.setValues(entries);
            set2.setValues(entries);

            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet barDataSet1 = new BarDataSet(entries, "1");
            BarDataSet barDataSet2 = new BarDataSet(entries, "2");
            barDataSet1.setGradientColors(colors);
            barDataSet2.setGradientColors(colors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();

            dataSets.add(barDataSet1);
            dataSets.add(barDataSet2);

            BarData barData = new BarData(barDataSet1, barDataSet2);
            barData.setDrawValues(false);
            mBarChart.setData(barData);
        }
        // groupBars needs setData first. Each group is (0.071 + 0) × 2 + 0.71 = 0.852 units wide.
        float barSpace = 0.0f;
        mBarChart.getBarData().setBarWidth(0.071f);

        mBarChart.groupBars(0, 0.71f, barSpace);

        mBarChart.invalidate();

        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The tapped x is truncated and used as an index into the top-level series, whose
                // data text is shown in the popup.
                int position = (int) e.getX();
                if (position >= 0 && position < barChartBean.getLineOrdinateList().size()) {
                    AiReportDetailBarChartBean.LineBean detailDataBean = barChartBean.getLineOrdinateList().get(position);
                    showTextPop(2, detailDataBean.getData());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * 填充条形图_新
     */
    private void fillVerticalBarChartNew() {
        // Both display types are turned into a list of groups, so one loop builds the data sets.
        // Type 4 uses the histogram groups. Any other type wraps the top-level series and labels
        // in one bean, which stays empty when there is no series.
        mBarChart.resetTracking();
        List<Float> yValues = new ArrayList<>();

        final AiReportDetailBarChartBean histogram = mAiReportDetailBean.getHistogram();
        final List<AiReportDetailBarChartBean> allList = new ArrayList<>();

        if (mType == 4) {
            if (histogram != null && CollectionUtils.isNotEmpty(histogram.getHistogramList())) {
                allList.addAll(histogram.getHistogramList());
            }
        } else {
            AiReportDetailBarChartBean bean = new AiReportDetailBarChartBean();
            if (histogram != null && CollectionUtils.isNotEmpty(histogram.getLineOrdinateList())) {
                bean.setLineOrdinateList(histogram.getLineOrdinateList());
                bean.setLineAbscissaList(histogram.getLineAbscissaList());
            }
            allList.add(bean);
        }
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        List<AiReportDetailLineChartBean.LineBean> lineBeans = new ArrayList<>();

        // Each group becomes one BarDataSet named after the group, with one gradient per bar. The
        // group's name and first colour also become an entry in the description grid.
        for (int j = 0; j < allList.size(); j++) {

            ArrayList<BarEntry> entries = new ArrayList<>();
            List<GradientColor> colors = new ArrayList<>();
            List<String> gradientColorTemp = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(allList.get(j).getLineOrdinateList())) {
                for (int i = 0; i < allList.get(j).getLineOrdinateList().size(); i++) {

                    AiReportDetailBarChartBean.LineBean detailDataBean = allList.get(j).getLineOrdinateList().get(i);
                    if (TextUtils.isEmpty(detailDataBean.getData())) {
                        yValues.add(0f);
                        // A single group places bar i at i + 0.5 to match the centred labels, so 3
                        // bars sit at 0.5, 1.5 and 2.5. With several groups each bar starts at i,
                        // and groupBars moves it later.
                        if (allList.size() > 1) {
                            entries.add(new BarEntry(i, 0f));
                        } else {
                            entries.add(new BarEntry(i + 0.5f, 0f));
                        }
                    } else {
                        // Float.valueOf and parseFloat both throw NumberFormatException on text
                        // that is not a number; only null or empty data is mapped to 0.
                        yValues.add(Float.valueOf(detailDataBean.getData()));
                        if (allList.size() > 1) {
                            entries.add(new BarEntry(i, Float.parseFloat(detailDataBean.getData())));
                        } else {
                            entries.add(new BarEntry(i + 0.5f, Float.parseFloat(detailDataBean.getData())));
                        }
                    }

                    int color = BaseUtils.getColor(mContext, R.color.colorAccent);
                    // gradientColorTemp gathers every colour of the group, but only its first
                    // entry is kept as the description grid swatch.
                    if (CollectionUtils.isNotEmpty(detailDataBean.getGradientColor())) {
                        gradientColorTemp.addAll(detailDataBean.getGradientColor());
                    }
                    // A missing colour list, fewer than two colours or an unparsable colour falls
                    // back to a solid accent gradient for that one bar.
                    try {
                        List<String> gradientColor = detailDataBean.getGradientColor();
                        colors.add(new GradientColor(Color.parseColor(gradientColor.get(0)), Color.parseColor(gradientColor.get(1))));
                    } catch (Exception e) {
                        colors.add(new GradientColor(color, color));
                    }
                }
            }

            // A line-chart LineBean is used here only so that LineChartDescriptionAdapter, which
            // also serves the line chart, can list the bar groups by name and colour.
            AiReportDetailLineChartBean.LineBean lineBean = new AiReportDetailLineChartBean.LineBean();

            lineBean.setLineName(allList.get(j).getName());
            List<String> strings = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(gradientColorTemp)) {
                strings.add(gradientColorTemp.get(0));
            }
            lineBean.setGradientColor(strings);
            lineBeans.add(lineBean);

            BarDataSet barDataSet1 = new BarDataSet(entries, allList.get(j).getName());

            barDataSet1.setGradientColors(colors);

            dataSets.add(barDataSet1);

        }
        //说明文字展示
        int showNum = allList.size();
        if (showNum > 1) {
            mRvDescription.setVisibility(View.VISIBLE);
            LineChartDescriptionAdapter descriptionAdapter = new LineChartDescriptionAdapter();

            if (showNum > 4) {
                mRvDescription.setLayoutManager(new GridLayoutManager(getContext(), 4));
            } else {
                mRvDescription.setLayoutManager(new GridLayoutManager(getContext(), showNum));
            }
            mRvDescription.setAdapter(descriptionAdapter);
            descriptionAdapter.setNewData(lineBeans);
        } else {
            mRvDescription.setVisibility(View.GONE);
        }

        XAxis xAxis = mBarChart.getXAxis();
        //IMPORTANT: When using static data, you have to make sure that you set the Entry indices according to this array, else the wrong values are painted on the XAxis.
        List<String> lineAbscissaList = histogram == null ? null : histogram.getLineAbscissaList();
        if (lineAbscissaList != null) {
            xAxis.setLabelCount(lineAbscissaList.size());
            xAxis.setAxisMaximum(lineAbscissaList.size());
            xAxis.setValueFormatter(new IndexAxisValueFormatter(lineAbscissaList));
        }

        // The Y top is at least 6, and any larger maximum is used as it is.
        float maxY;
        if (CollectionUtils.isEmpty(yValues)) {
            maxY = 6f;
        } else {
            maxY = Collections.max(yValues);
        }

        YAxis yAxisLeft = mBarChart.getAxisLeft();
        yAxisLeft.setMinWidth(0);
        //左Y轴最大值
        if (maxY <= 6) {
            yAxisLeft.setAxisMaximum(6);
        } else {
            yAxisLeft.setAxisMaximum(maxY);
        }
        //设置数据集
        BarData barData = new BarData(dataSets);
        barData.setDrawValues(false);

        mBarChart.setData(barData);
        // Bar width and group spacing are sized together so that, with n data sets, one group
        // spans n × (0.2 / n + 0) + 0.8 = 1.0 x unit, which is exactly one label slot. groupBars has
        // to run after setData and setBarWidth because it repositions the entries already in the
        // chart data.
        mBarChart.getBarData().setBarWidth(allList.size() > 1 ? 0.2f / allList.size() : 0.1f);
        // A single group is not grouped, so its bars stay where they were placed, at i + 0.5.
        if (CollectionUtils.isNotEmpty(allList) && allList.size() == 1) {
            //只有一组数据时不分组
            mBarChart.getBarData().setValueTextSize(10);
        } else {
            mBarChart.groupBars(0, 0.8f, 0);
        }

        // For every group that has a point at the tapped index, the listener appends a comma and
        // the point's data, prefixed with the group name when there are several groups.
        // substring(1) then drops the leading comma. For example, groups A and B with data 3 and 5
        // give ",A3,B5", which is shown as "A3,B5".
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // After groupBars(0, 0.8, 0), slot i starts with a 0.4 half gap. With two groups
                // the bar centres land at i + 0.45 and i + 0.55, so truncation gives i for either
                // bar. A single group's centre at i + 0.5 also gives i.
                int position = (int) e.getX();
                String str = "";

                for (AiReportDetailBarChartBean barChartBean : allList) {
                    if (barChartBean.getLineOrdinateList() == null || position < 0 || position >= barChartBean.getLineOrdinateList().size()) {
                        continue;
                    }
                    if (allList.size() > 1) {
                        str = str + "," + (TextUtils.isEmpty(barChartBean.getName()) ? "" : barChartBean.getName()) + barChartBean.getLineOrdinateList().get(position).getData();
                    } else {
                        str = str + "," + barChartBean.getLineOrdinateList().get(position).getData();
                    }
                }

                if (!TextUtils.isEmpty(str)) {
                    showTextPop(2, str.substring(1));
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    /**
     * 初始化横向条形图
     */
    private void initHorizontalBarChart() {
        // Needs a top-level series; without one the horizontal chart stays hidden and the empty
        // label stays visible.
        if (mAiReportDetailBean.getHistogram() == null) {
            return;
        }
        if (CollectionUtils.isEmpty(mAiReportDetailBean.getHistogram().getLineOrdinateList())) {
            return;
        }
        mTvChartEmpty.setVisibility(View.GONE);
        mHorizontalBarChart.setVisibility(View.VISIBLE);

        mHorizontalBarChart.setNoDataText("暂无数据");
        //不绘制条形阴影
        mHorizontalBarChart.setDrawBarShadow(false);
        // 文字描述在柱形图或条形图上面
        mHorizontalBarChart.setDrawValueAboveBar(true);
        //设置描述文字
        Description description = mHorizontalBarChart.getDescription();
        // The chart description is turned off; labels and the tap popup carry the text instead.
        description.setEnabled(false);
        //双指缩放
        mHorizontalBarChart.setPinchZoom(true);
        // 设置背景框
        mHorizontalBarChart.setDrawGridBackground(false);
        //图例
        Legend legend = mHorizontalBarChart.getLegend();
        legend.setEnabled(false);
        //边界
        mHorizontalBarChart.setDrawBorders(false);

        mHorizontalBarChart.setScaleEnabled(false);

        //x轴，就是竖向的呈现的
        XAxis xAxis = mHorizontalBarChart.getXAxis();
        //x轴的绘制位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不绘制轴线
        xAxis.setDrawAxisLine(false);
        //不绘制网格线
        xAxis.setDrawGridLines(false);
        //刻度最小间隔
        xAxis.setGranularity(1f);
        //x坐标轴字体
        xAxis.setTextSize(11f);
        //x轴横坐标线宽
        xAxis.setAxisLineWidth(0.5f);
        //x轴字体颜色
        xAxis.setTextColor(BaseUtils.getColor(mContext, R.color.color88A0C8));

        //左侧y轴
        YAxis leftAxis = mHorizontalBarChart.getAxisLeft();
        //左侧y轴不显示
        leftAxis.setEnabled(false);
        //不绘制轴线
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        //X轴网格线颜色
        xAxis.setGridColor(BaseUtils.getColor(mContext, R.color.color416180));
        //最小值
        leftAxis.setAxisMinimum(0);

        //右侧y轴
        YAxis rightAxis = mHorizontalBarChart.getAxisRight();
        rightAxis.setEnabled(true);

        //不绘制轴线
        rightAxis.setDrawAxisLine(false);
        //绘制网格线
        rightAxis.setDrawGridLines(true);

        rightAxis.setAxisMinimum(0);
        //y轴字体大小
        rightAxis.setTextSize(9f);
        //y轴线条颜色
        rightAxis.setAxisLineColor(BaseUtils.getColor(mContext, R.color.color416180));
        //y轴网格线（横向）颜色
        rightAxis.setGridColor(BaseUtils.getColor(mContext, R.color.color416180));
        //y轴文字颜色
        rightAxis.setTextColor(BaseUtils.getColor(mContext, R.color.color88A0C8));
        //适应柱状图
        mHorizontalBarChart.setFitBars(true);
    }

    /**
     * 填充横向条形图
     */
    private void fillHorizontalBarChart() {
        // Bar i sits at x = i and takes its label from lineAbscissaList at the same index. The
        // label list must therefore be at least as long as the series.
        final AiReportDetailBarChartBean barChartBean = mAiReportDetailBean.getHistogram();
        if (barChartBean == null || barChartBean.getLineOrdinateList() == null) {
            return;
        }

        XAxis xAxis = mHorizontalBarChart.getXAxis();
        // The label count and the axis maximum are both the bar count, so 5 bars give an axis from
        // 0 to 5 with one label per bar.
        xAxis.setLabelCount(barChartBean.getLineOrdinateList().size());
        xAxis.setAxisMaximum(barChartBean.getLineOrdinateList().size());

        List<Float> yValues = new ArrayList<>();
        List<GradientColor> colors = new ArrayList<>();
        List<String> xAxisValue = new ArrayList<>();

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        BarDataSet barDataSet;

        int size = barChartBean.getLineOrdinateList().size();
        for (int i = 0; i < size; i++) {

            AiReportDetailBarChartBean.LineBean lineBean = barChartBean.getLineOrdinateList().get(i);
            // An empty or null label becomes "", which keeps every later label at its bar's index.
            if (!TextUtils.isEmpty(barChartBean.getLineAbscissaList().get(i))) {
                xAxisValue.add(barChartBean.getLineAbscissaList().get(i));
            } else {
                xAxisValue.add("");
            }

            String value = lineBean.getData();
            // Empty data becomes a zero-length bar; text that is not a number throws
            // NumberFormatException.
            if (TextUtils.isEmpty(value)) {
                yValues.add(0f);
                yVals1.add(new BarEntry(i, 0));
            } else {
                yValues.add(Float.valueOf(value));
                yVals1.add(new BarEntry(i, Float.parseFloat(value)));
            }

            int color = BaseUtils.getColor(mContext, R.color.colorAccent);
            // Uses the same fallback as the vertical bars: a missing, short or unparsable colour
            // list gives a solid accent gradient.
            try {
                List<String> gradientColor = lineBean.getGradientColor();
                colors.add(new GradientColor(Color.parseColor(gradientColor.get(0)), Color.parseColor(gradientColor.get(1))));
            } catch (Exception e) {
                colors.add(new GradientColor(color, color));
            }

        }

        IndexAxisValueFormatter xAxisFormat = new IndexAxisValueFormatter(xAxisValue);
        xAxis.setValueFormatter(xAxisFormat);

        if (!CollectionUtils.isEmpty(yValues)) {
            Collections.max(yValues);
        }
        // Values are not drawn beside the bars; the tap popup shows them instead. Each bar takes
        // its own gradient from the colours list in order.
        barDataSet = new BarDataSet(yVals1, "");
        barDataSet.setDrawValues(false);
        barDataSet.setGradientColors(colors);

        BarData barData = new BarData(barDataSet);
        // With bars 0.15 wide at whole-number x, each label slot is mostly empty space.
        barData.setBarWidth(0.15f);
        mHorizontalBarChart.setData(barData);

        //动画
        mHorizontalBarChart.animateX(750);

        // Bars sit at whole-number x, so truncating the tapped x gives the bar's index into the
        // series. The popup is shown with the horizontal chart's offset.
        mHorizontalBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int position = (int) e.getX();
                if (position >= 0 && position < barChartBean.getLineOrdinateList().size()) {
                    AiReportDetailBarChartBean.LineBean detailDataBean = barChartBean.getLineOrdinateList().get(position);
                    showTextPop(3, detailDataBean.getData());
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });

    }

    /**
     * Only the dismiss event type closes the popup, and only when it is showing. Every event is
     * first passed to the base handler.
     */
    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);

        if (eventBusMode.getEventBusType() == EventBusType.COMMON_AI_DETAIL_CHANGE_CARD_DISMISS_CHART_POP_WINDOW) {
            if (mTextPop != null && mTextPop.isShowing()) {
                mTextPop.dismiss();
            }
        }
    }

    /**
     * Empty text does nothing. The type picks the anchor chart and the vertical offset: 1 is the
     * line chart, 2 the vertical bars and 3 the horizontal bars. The popup drops down from the
     * anchor 80dp to the right, pulled up by that offset; type 2, for example, lifts it 179dp.
     */
    private synchronized void showTextPop(int type, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        int xoff = DensityUtils.dpToPx(mContext, 80);
        int yoff = 0;
        BarLineChartBase barLineChartBase = null;

        switch (type) {
            case 1:
                barLineChartBase = mLineChart;
                yoff = DensityUtils.dpToPx(mContext, 191);
                break;
            case 2:
                barLineChartBase = mBarChart;
                yoff = DensityUtils.dpToPx(mContext, 179);
                break;
            case 3:
                barLineChartBase = mHorizontalBarChart;
                yoff = DensityUtils.dpToPx(mContext, 206);
                break;
            // Any other type leaves the anchor null and the offset 0; the listeners shown only
            // pass 1, 2 or 3.
            default:
                break;
        }

        // One popup is reused across taps, so a new tap replaces its text and moves it to the new
        // anchor.
        if (mTextPop == null) {
            mTextPop = new ChartTextPopWindow(mContext);
        }
        mTextPop.setContent(text);
        mTextPop.showAsDropDown(barLineChartBase, xoff, -yoff);
    }
}
