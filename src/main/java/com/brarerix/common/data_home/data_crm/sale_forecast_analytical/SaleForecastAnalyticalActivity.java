/*
 * Shows a sales funnel screen with totals, five funnel stages with conversion rates, and a table
 * whose rows scroll sideways in step with a header. initData reads the time range, type and user
 * ids from the Intent, connects the table adapter to the header scroller and sends the first
 * request. The presenter answers through requestSaleFunnelSuccess, which fills the stage views,
 * caches the popup text for each stage and refills mTableList in place. The filter icon opens
 * SelectTimeActivity with request code 1, and its result replaces the time fields and sends a new
 * request. Pull-to-refresh re-sends the request with the current fields.
 */
package com.brarerix.common.data_home.data_crm.sale_forecast_analytical;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_crm.crm_data_fragment.SaleFunnelWarnPopWindow;
import com.brarerix.common.data_home.data_crm.widget.CustomHScrollView;
import com.brarerix.common.data_home.data_crm.widget.MyListView;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.data_home.selecttime.SelectTimeActivity;
import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.result.data_crm.StatisticsSaleFunnelVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SaleForecastAnalyticalActivity extends BaseMVPActivity<SaleForecastAnalyticalContract.View, SaleForecastAnalyticalPresenter> implements SaleForecastAnalyticalContract.View, View.OnClickListener {

    private CustomHScrollView mCustomScrollView;
    private MyListView mListView;
    private TableAdapter mTableAdapter;
    private View mHeadView;
    /**
     * The adapter holds this same instance; it is cleared and refilled, never replaced, so
     * notifyDataSetChanged sees the new rows.
     */
    private List<StatisticsSaleFunnelVO.ListBean> mTableList = new ArrayList<>();
    /**
     * The last filter choice, passed to the filter screen when it opens and replaced by that
     * screen's result.
     */
    private EventBusParam selectTimeParam = new EventBusParam();

    private TextView mTvChanceNum;
    private TextView mTvForecastSaleMoney;
    private TextView mTvRateMoney;
    private TextView mTvPercent1;
    private TextView mTvPercent2;
    private TextView mTvPercent3;
    private TextView mTvPercent4;
    private TextView mTvPercent5;
    private TextView mTvSaleFunnelNum1;
    private TextView mTvSaleFunnelNum2;
    private TextView mTvSaleFunnelNum3;
    private TextView mTvSaleFunnelNum4;
    private TextView mTvSaleFunnelNum5;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * requestData parses characters 0 to 3 as the year and 5 to 6 as the month, so this needs at
     * least a yyyy-MM style prefix of digits.
     */
    private String startTime;
    private String endTime;
    /**
     * Defaults to 1 when the Intent has no "type"; the user id list is sent only when this is 2.
     */
    private int mType;
    private List<Long> mUserIdArray;
    /**
     * The popup text for each stage, in the form chanceNum + "/" + conversionRate; it stays null
     * until a response contains that stage.
     */
    private String mToastSuffix1;
    private String mToastSuffix2;
    private String mToastSuffix3;
    private String mToastSuffix4;
    private String mToastSuffix5;

    public SaleFunnelWarnPopWindow mToastPopWindow;
    /**
     * Set only from the filter result; when non-empty, it replaces startTime and endTime as both
     * bounds of the query.
     */
    private String dayTime;


    @Override
    protected int getLayoutId() {
        return R.layout.common_data_activity_sale_forecast_analysis;
    }

    @Override
    protected void initView() {
        mHeadView = findViewById(R.id.head_table);
        mCustomScrollView = findViewById(R.id.custom_scrollView);
        mListView = findViewById(R.id.listView);
        mTvChanceNum = findViewById(R.id.tv_chance_num);
        mTvForecastSaleMoney = findViewById(R.id.tv_forecast_sale_money);
        mTvRateMoney = findViewById(R.id.tv_rate_money);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mTvPercent1 = findViewById(R.id.tv_percent1);
        mTvPercent2 = findViewById(R.id.tv_percent2);
        mTvPercent3 = findViewById(R.id.tv_percent3);
        mTvPercent4 = findViewById(R.id.tv_percent4);
        mTvPercent5 = findViewById(R.id.tv_percent5);
        mTvSaleFunnelNum1 = findViewById(R.id.tv_sale_funnel_num1);
        mTvSaleFunnelNum2 = findViewById(R.id.tv_sale_funnel_num2);
        mTvSaleFunnelNum3 = findViewById(R.id.tv_sale_funnel_num3);
        mTvSaleFunnelNum4 = findViewById(R.id.tv_sale_funnel_num4);
        mTvSaleFunnelNum5 = findViewById(R.id.tv_sale_funnel_num5);
    }

    @Override
    protected void initData() {
        startTime = getIntent().getStringExtra("start_time");
        endTime = getIntent().getStringExtra("end_time");
        mType = getIntent().getIntExtra("type", 1);
        String list = getIntent().getStringExtra("list");

        // Built from the JSON text in the "list" extra.
        mUserIdArray = GsonUtils.toList(list, Long.class);

        // The header and the list both forward touches to the header scroller, so a sideways drag
        // on either moves the header, and its listeners then move each row.
        mHeadView.setFocusable(true);
        mHeadView.setClickable(true);
        mHeadView.setOnTouchListener(new MyTouchListener());

        mListView.setOnTouchListener(new MyTouchListener());

        mTableAdapter = new TableAdapter(mTableList);
        // Set before setAdapter, because row creation registers listeners on this scroller.
        mTableAdapter.setHeadScrollView(mCustomScrollView);

        View footerView = LayoutInflater.from(this).inflate(R.layout.common_layout_footer_white, null);
        // Added before setAdapter, which older ListView versions require for footers.
        mListView.addFooterView(footerView);

        mListView.setAdapter(mTableAdapter);

        requestData();
    }

    @Override
    protected void initListener() {
        getTopbarView().rightIcon(R.drawable.ic_shaixuan)
                .rightIcon(view -> {
                    Intent intent = new Intent();
                    intent.putExtra("bean", selectTimeParam);
                    // Request code 1 is the one onActivityResult handles.
                    startActivityForResult(intent, SelectTimeActivity.class, 1);
                });
        mTvPercent1.setOnClickListener(this);
        mTvPercent2.setOnClickListener(this);
        mTvPercent3.setOnClickListener(this);
        mTvPercent4.setOnClickListener(this);
        mTvPercent5.setOnClickListener(this);

        // Load-more is off; a refresh only re-sends the same query.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestData();
        });
    }

    /**
     * Uses dayTime for both bounds when a single day was picked, and otherwise uses startTime and
     * endTime. Year and month come from fixed substrings, so a string shorter than 7 characters
     * throws StringIndexOutOfBoundsException, and non-digits there throw NumberFormatException.
     */
    private void requestData() {
        FinishRankDataDTO finishRankDataDTO = new FinishRankDataDTO();
        if (TextUtils.isEmpty(dayTime)) {
            finishRankDataDTO.setYear(Integer.parseInt(startTime.substring(0, 4)));
            finishRankDataDTO.setMonth(Integer.parseInt(startTime.substring(5, 7)));
            finishRankDataDTO.setQueryStartTime(startTime);
            finishRankDataDTO.setQueryEndTime(endTime);
        } else {
            finishRankDataDTO.setYear(Integer.parseInt(dayTime.substring(0, 4)));
            finishRankDataDTO.setMonth(Integer.parseInt(dayTime.substring(5, 7)));
            finishRankDataDTO.setQueryStartTime(dayTime);
            finishRankDataDTO.setQueryEndTime(dayTime);
        }
        finishRankDataDTO.setType(mType);
        if (mType == 2) {
            finishRankDataDTO.setUserIdArray(mUserIdArray);
        }
        finishRankDataDTO.setScope(2);

        mPresenter.requestSaleFunnel(finishRankDataDTO);
    }

    @Override
    public void requestSaleFunnelSuccess(StatisticsSaleFunnelVO bean) {
        // Ends the refresh animation before the null check, so it stops even when the response has
        // no data.
        mRefreshLayout.finishRefresh();

        if (bean == null) return;
        // A missing total leaves the previous totals on screen.
        if (bean.getTotal() != null) {
            mTvChanceNum.setText(bean.getTotal().getChanceNum());
            mTvForecastSaleMoney.setText(bean.getTotal().getEstimatedSalesAmount());
            mTvRateMoney.setText(bean.getTotal().getProbabilityAmount());
        }
        if (CollectionUtils.isNotEmpty(bean.getHistoryList())) {
            for (StatisticsSaleFunnelVO.HistoryListBean historyListBean : bean.getHistoryList()) {
                // Stages are matched by code; codes outside 140001 to 140005 are skipped, and a
                // stage missing from the response keeps its old text and popup suffix.
                switch (historyListBean.getSalesStage()) {
                    case 140001:
                        // The stage description and the count are joined with no separator.
                        mTvSaleFunnelNum1.setText(historyListBean.getSalesStageDesc() + historyListBean.getChanceNum());
                        mTvPercent1.setText(historyListBean.getConversionRate());
                        mToastSuffix1 = historyListBean.getChanceNum() + "/" + historyListBean.getConversionRate();
                        break;
                    case 140002:
                        mTvSaleFunnelNum2.setText(historyListBean.getSalesStageDesc() + historyListBean.getChanceNum());
                        mTvPercent2.setText(historyListBean.getConversionRate());
                        mToastSuffix2 = historyListBean.getChanceNum() + "/" + historyListBean.getConversionRate();
                        break;
                    case 140003:
                        mTvSaleFunnelNum3.setText(historyListBean.getSalesStageDesc() + historyListBean.getChanceNum());
                        mTvPercent3.setText(historyListBean.getConversionRate());
                        mToastSuffix3 = historyListBean.getChanceNum() + "/" + historyListBean.getConversionRate();
                        break;
                    case 140004:
                        mTvSaleFunnelNum4.setText(historyListBean.getSalesStageDesc() + historyListBean.getChanceNum());
                        mTvPercent4.setText(historyListBean.getConversionRate());
                        mToastSuffix4 = historyListBean.getChanceNum() + "/" + historyListBean.getConversionRate();
                        break;
                    case 140005:
                        mTvSaleFunnelNum5.setText(historyListBean.getSalesStageDesc() + historyListBean.getChanceNum());
                        mTvPercent5.setText(historyListBean.getConversionRate());
                        mToastSuffix5 = historyListBean.getChanceNum() + "/" + historyListBean.getConversionRate();
                        break;
                }
            }
        }
        // Cleared even when the new list is empty, so an empty response empties the table.
        mTableList.clear();
        if (CollectionUtils.isNotEmpty(bean.getList())) {
            mTableList.addAll(bean.getList());
        }
        mTableAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvPercent1.getId()) {
            showToast(1);
        } else if (v.getId() == mTvPercent2.getId()) {
            showToast(2);
        } else if (v.getId() == mTvPercent3.getId()) {
            showToast(3);
        } else if (v.getId() == mTvPercent4.getId()) {
            showToast(4);
        } else if (v.getId() == mTvPercent5.getId()) {
            showToast(5);
        }
    }

    /**
     * Works as a toggle: a click while the popup is showing only hides it, whichever stage was
     * tapped. The popup is always anchored to mTvPercent1, and the vertical offset grows by 50dp
     * per stage from -41dp; stage 3, for example, gets top = 59dp.
     */
    private void showToast(int value) {
        if (mToastPopWindow == null) {
            mToastPopWindow = new SaleFunnelWarnPopWindow(getContext());
        }
        if (mToastPopWindow.isShowing()) {
            mToastPopWindow.dismiss();
        } else {
            int left = DensityUtils.dpToPx(getContext(), 13);
            // If value is outside 1 to 5, these defaults stay: top 0 and an empty title and
            // content.
            int top = 0;
            String title = "";
            String content = "";
            switch (value) {
                case 1:
                    top = -DensityUtils.dpToPx(getContext(), 41);
                    title = "初步洽谈";
                    content = mToastSuffix1;
                    break;
                case 2:
                    top = DensityUtils.dpToPx(getContext(), 9);
                    title = "深入沟通";
                    content = mToastSuffix2;
                    break;
                case 3:
                    top = DensityUtils.dpToPx(getContext(), 59);
                    title = "产品报价";
                    content = mToastSuffix3;
                    break;
                case 4:
                    top = DensityUtils.dpToPx(getContext(), 109);
                    title = "成交商机";
                    content = mToastSuffix4;
                    break;
                case 5:
                    top = DensityUtils.dpToPx(getContext(), 159);
                    title = "流失商机";
                    content = mToastSuffix5;
                    break;
            }
            // content can be null if that stage has not yet arrived in a response.
            mToastPopWindow.setData(title, content);
            mToastPopWindow.showAsDropDown(mTvPercent1, left, top);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 is handled, and that result is expected to carry a
        // "bean" extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    selectTimeParam = (EventBusParam) data.getSerializableExtra("bean");
                    // An empty dayTime makes requestData fall back to the start and end values
                    // copied just below.
                    dayTime = selectTimeParam.getDayTime();//拿取筛选结果
                    startTime = selectTimeParam.getStartTime();
                    endTime = selectTimeParam.getEndTime();
                    requestData();
                    break;
            }
        }
    }

    public void setPosData(int oldl, int oldt) {

    }

    @Override
    protected String setTopBarTitle() {
        return "销售预测分析";
    }

    /**
     * Passes each touch to the header scroller and returns false, so the touched view still
     * handles the event too; the list still scrolls vertically, for example.
     */
    class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mCustomScrollView.onTouchEvent(event);
            return false;
        }
    }
}
