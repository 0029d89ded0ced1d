/*
 * Shows the activity timeline of one sales opportunity as a paged list. Through setChanceStage, it
 * also marks how far the opportunity has moved along a four-step stage bar. newInstance stores the
 * opportunity id in the arguments. initData reads that id back, registers with EventBus, builds
 * the list and requests the first page with a progress dialog. Pull-to-refresh, load-more and the
 * refresh event all go through getServerData, which sends the current pageNum to the presenter.
 * The presenter answers with onSuccess or onFailure, which merge results into the shared list and
 * adjust pageNum and the load-more switch.
 */
package com.brarerix.crm.chance.chance_trend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.contacts.model.request.QueryDynamicListRequest;
import com.brarerix.crm.contacts.model.result.DynamicListBean;
import com.brarerix.crm.contacts.model.result.DynamicListResult;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商机动态界面
 */
public class ChanceTrendsFragment extends BaseMVPFragment<ChanceTrendsContract.View,ChanceTrendsPresenter> implements ChanceTrendsContract.View {
    private RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshLayout;
    private ChanceTrendsAdapter threadTrendsAdapter;
    /**
     * One-based index of the latest requested page. Refresh and the refresh event reset it to 1,
     * load-more raises it before requesting, and a failed load-more lowers it again.
     */
    public int pageNum = 1;
    /**
     * Never reassigned: pages are appended and refreshes clear it in place, and the adapter is
     * then notified, so the list given to the adapter in initRecyclerView stays the one being
     * changed.
     */
    private List<DynamicListBean> list = new ArrayList<>();
    /**
     * Items per page sent with each request. The last-page check in onSuccess uses the server's
     * page count, not this size.
     */
    private int pageSize = 10;
    /**
     * Id of the opportunity whose activity is listed. It is read from the arguments in initData
     * and sent with every request.
     */
    private String businessId;
    /**
     * Stage-bar pieces. Each stage has a marker view that a stage case makes visible and repaints,
     * and a second view that the case hides. The first three stages also have a connector view
     * whose background changes once a later stage case applies.
     */
    private View mViewFirstStep;
    private View mViewFirstStep1;
    private View mViewFirstStep2;
    private View mViewDeepCommunicate;
    private View mViewDeepCommunicate1;
    private View mViewDeepCommunicate2;
    private View mViewOrderPrice;
    private View mViewOrderPrice1;
    private View mViewOrderPrice2;
    private View mViewLastedResult;
    private View mViewLastedResult1;
    /**
     * Stage labels. setChanceStage gives the current stage's label R.color.color303133 and the
     * others R.color.color909399.
     */
    private TextView firstStep;
    private TextView deepCommunicate;
    private TextView orderPrice;
    private TextView lastedResult;
    /**
     * Stage code read by setChanceStage. It must be assigned before that call, because switching
     * on a null String throws.
     */
    public String currentSaleStage;

    public ChanceTrendsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the id under "thread_businessId", the key initData reads back. A fragment built
     * without this factory has no arguments, and initData then fails.
     */
    public static ChanceTrendsFragment newInstance(String businessId){
        Bundle args = new Bundle();
        ChanceTrendsFragment fragment = new ChanceTrendsFragment();
        args.putString("thread_businessId",businessId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chance_fragment_chance_trends;
    }

    @Override
    protected void initView(View view){
        // initRecyclerView uses mRecyclerView and mRefreshLayout, so these lookups must have run
        // before initData reaches it.
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mViewFirstStep = view.findViewById(R.id.view_first_step);
        mViewFirstStep1 = view.findViewById(R.id.view1_first_step);
        mViewFirstStep2 = view.findViewById(R.id.view2_first_step);
        mViewDeepCommunicate = view.findViewById(R.id.view_deep_communicate);
        mViewDeepCommunicate1 = view.findViewById(R.id.view1_deep_communicate);
        mViewDeepCommunicate2 = view.findViewById(R.id.view2_deep_communicate);
        mViewOrderPrice = view.findViewById(R.id.view_order_price);
        mViewOrderPrice1 = view.findViewById(R.id.view1_order_price);
        mViewOrderPrice2 = view.findViewById(R.id.view2_order_price);
        mViewLastedResult = view.findViewById(R.id.view_lasted_result);
        mViewLastedResult1 = view.findViewById(R.id.view1_lasted_result);
        firstStep = view.findViewById(R.id.first_step);
        deepCommunicate = view.findViewById(R.id.deep_communicate);
        orderPrice = view.findViewById(R.id.order_price);
        lastedResult = view.findViewById(R.id.lasted_result);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration is what lets getEventBusData receive the refresh event.
        EventBus.getDefault().register(this);
        businessId = getArguments().getString("thread_businessId");
        initRecyclerView();
    }

    @Override
    protected void initListener() {

    }

    private void initRecyclerView(){
        // The adapter, the empty view and both refresh listeners are set up once here, before the
        // first request.
        threadTrendsAdapter = new ChanceTrendsAdapter(getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.crm_layout_empty_view, null);
        threadTrendsAdapter.setEmptyView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(threadTrendsAdapter);
        // Hands the shared list to the adapter before any data arrives. onSuccess and onFailure
        // modify this same list and then call notifyDataSetChanged.
        threadTrendsAdapter.setNewData(list);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes getServerData pass isRefresh true, so a successful
                // reply replaces the list instead of appending. No progress dialog is shown, since
                // the pull header is already visible.
                pageNum = 1;
                getServerData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request, and onFailure lowers it if the request
                // fails. Example: with pages 1 and 2 loaded, pageNum becomes 3; a failure returns
                // it to 2, so the next pull asks for page 3 again.
                pageNum++;
                getServerData(false);
            }
        });
        // Initial load of page 1, with the progress dialog shown.
        getServerData(true);
    }

    /**
     * Each case restyles the bar for one stage code. Markers up to and including that stage become
     * visible with their stage drawable, connectors between reached stages get ic_chance_last, and
     * only the current stage's label gets the dark colour. The lost case instead paints every
     * marker and connector with the wast drawables. Cases only set views, and an unrecognised code
     * changes nothing.
     */
    public void setChanceStage(){
        switch (currentSaleStage){
//          初步沟通
            case "140001":
                mViewFirstStep.setVisibility(View.VISIBLE);
                mViewFirstStep1.setVisibility(View.INVISIBLE);
//              标识切换
                mViewFirstStep.setBackground(getResources().getDrawable(R.drawable.ic_chance_first_step));
//              标识文字切换
                firstStep.setTextColor(getResources().getColor(R.color.color303133));
                deepCommunicate.setTextColor(getResources().getColor(R.color.color909399));
                orderPrice.setTextColor(getResources().getColor(R.color.color909399));
                lastedResult.setTextColor(getResources().getColor(R.color.color909399));
                break;
//            深度沟通
            case "140002":
                mViewFirstStep.setVisibility(View.VISIBLE);
                mViewFirstStep1.setVisibility(View.INVISIBLE);
                mViewFirstStep.setBackground(getResources().getDrawable(R.drawable.ic_chance_first_step));
                mViewFirstStep2.setBackground(getResources().getDrawable(R.drawable.ic_chance_last));
                mViewDeepCommunicate.setVisibility(View.VISIBLE);
                mViewDeepCommunicate1.setVisibility(View.INVISIBLE);
                mViewDeepCommunicate.setBackground(getResources().getDrawable(R.drawable.ic_chance_deep_communicate));
                firstStep.setTextColor(getResources().getColor(R.color.color909399));
                deepCommunicate.setTextColor(getResources().getColor(R.color.color303133));
                orderPrice.setTextColor(getResources().getColor(R.color.color909399));
                lastedResult.setTextColor(getResources().getColor(R.color.color909399));
                break;
//            下单报价
            case "140003":
                mViewFirstStep.setVisibility(View.VISIBLE);
                mViewFirstStep1.setVisibility(View.INVISIBLE);
                mViewFirstStep.setBackground(getResources().getDrawable(R.drawable.ic_chance_first_step));
                mViewFirstStep2.setBackground(getResources().getDrawable(R.drawable.ic_chance_last));
                mViewDeepCommunicate.setVisibility(View.VISIBLE);
                mViewDeepCommunicate1.setVisibility(View.INVISIBLE);
                mViewDeepCommunicate.setBackground(getResources().getDrawable(R.drawable.ic_chance_deep_communicate));
                mViewDeepCommunicate2.setBackground(getResources().getDrawable(R.drawable.ic_chance_last));
                mViewOrderPrice.setVisibility(View.VISIBLE);
                mViewOrderPrice1.setVisibility(View.INVISIBLE);
                mViewOrderPrice.setBackground(getResources().getDrawable(R.drawable.ic_chance_order_price));
                firstStep.setTextColor(getResources().getColor(R.color.color909399));
                deepCommunicate.setTextColor(getResources().getColor(R.color.color909399));
                orderPrice.setTextColor(getResources().getColor(R.color.color303133));
                lastedResult.setTextColor(getResources().getColor(R.color.color909399));
                break;
//            最终成果-成交商机
            case "140004":

                mViewFirstStep.setVisibility(View.VISIBLE);
                mViewFirstStep1.setVisibility(View.INVISIBLE);
                mViewFirstStep.setBackground(getResources().getDrawable(R.drawable.ic_chance_first_step));
                mViewFirstStep2.setBackground(getResources().getDrawable(R.drawable.ic_chance_last));
                mViewDeepCommunicate.setVisibility(View.VISIBLE);
                mViewDeepCommunicate1.setVisibility(View.INVISIBLE);
                mViewDeepCommunicate.setBackground(getResources().getDrawable(R.drawable.ic_chance_deep_communicate));
                mViewDeepCommunicate2.setBackground(getResources().getDrawable(R.drawable.ic_chance_last));
                mViewOrderPrice.setVisibility(View.VISIBLE);
                mViewOrderPrice1.setVisibility(View.INVISIBLE);
                mViewOrderPrice.setBackground(getResources().getDrawable(R.drawable.ic_chance_order_price));
                mViewOrderPrice2.setBackground(getResources().getDrawable(R.drawable.ic_chance_last));
                mViewLastedResult.setVisibility(View.VISIBLE);
                mViewLastedResult1.setVisibility(View.INVISIBLE);
                mViewLastedResult.setBackground(getResources().getDrawable(R.drawable.ic_chance_turn_over));
                firstStep.setTextColor(getResources().getColor(R.color.color909399));
                deepCommunicate.setTextColor(getResources().getColor(R.color.color909399));
                orderPrice.setTextColor(getResources().getColor(R.color.color909399));
                lastedResult.setTextColor(getResources().getColor(R.color.color303133));
                // Only this case and the lost case set the last label's text, choosing it by
                // outcome; the other cases leave whatever text it already had.
                lastedResult.setText("成交商机");
                break;
//            最终成果-流失商机
            case "140005":
                mViewFirstStep.setVisibility(View.VISIBLE);
                mViewFirstStep1.setVisibility(View.INVISIBLE);
                // Unlike the other cases, every reached marker here uses the same ic_chance_wast
                // drawable and every connector uses ic_chance_wast_last, so the whole bar is drawn
                // in the lost style.
                mViewFirstStep.setBackground(getResources().getDrawable(R.drawable.ic_chance_wast));
                mViewFirstStep2.setBackground(getResources().getDrawable(R.drawable.ic_chance_wast_last));
                mViewDeepCommunicate.setVisibility(View.VISIBLE);
                mViewDeepCommunicate1.setVisibility(View.INVISIBLE);
                mViewDeepCommunicate.setBackground(getResources().getDrawable(R.drawable.ic_chance_wast));
                mViewDeepCommunicate2.setBackground(getResources().getDrawable(R.drawable.ic_chance_wast_last));
                mViewOrderPrice.setVisibility(View.VISIBLE);
                mViewOrderPrice1.setVisibility(View.INVISIBLE);
                mViewOrderPrice.setBackground(getResources().getDrawable(R.drawable.ic_chance_wast));
                mViewOrderPrice2.setBackground(getResources().getDrawable(R.drawable.ic_chance_wast_last));
                mViewLastedResult.setVisibility(View.VISIBLE);
                mViewLastedResult1.setVisibility(View.INVISIBLE);
                mViewLastedResult.setBackground(getResources().getDrawable(R.drawable.ic_chance_wast));
                firstStep.setTextColor(getResources().getColor(R.color.color909399));
                deepCommunicate.setTextColor(getResources().getColor(R.color.color909399));
                orderPrice.setTextColor(getResources().getColor(R.color.color909399));
                lastedResult.setTextColor(getResources().getColor(R.color.color303133));
                lastedResult.setText("流失商机");
                break;
                default:
                    break;
        }
    }

    /**
     * Builds the query from the stored user and company ids, the fixed business code, businessId,
     * pageNum and pageSize, then lets the presenter post it. isRefresh is computed as pageNum ==
     * 1, so fetching the first page by any route replaces the list on success.
     */
    public void getServerData(boolean showProgress) {
        QueryDynamicListRequest request = new QueryDynamicListRequest();
        // An id is sent only when one is stored. Long.valueOf throws NumberFormatException if a
        // stored id is not numeric.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            request.setUserId(Long.valueOf(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            // The stored company id is what goes into the team id field.
            request.setTeamId(Long.valueOf(SharedUtils.getCompanyId()));
        }
        request.setBusinessCode(TypeCode.CONDITION_PRESENTER_BUSINESS);
        request.setBusinessId(businessId);
        request.setPage(pageNum);
        request.setPageSize(pageSize);
        request.setLately(false);
        mPresenter.queryDynamicList(pageNum == 1,showProgress,request);
    }


    @Override
    public void onSuccess(boolean isRefresh, DynamicListResult dynamicListResult) {
        // Both indicators are finished whichever gesture started the request, so the one actually
        // running always stops.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // A null payload only stops the indicators; the list and the load-more state stay as they
        // were.
        if (dynamicListResult == null) return;
        // isRefresh was fixed when the request was made: it is true exactly when page 1 was
        // requested.
        if (isRefresh) {
            list.clear();
        }
        if (dynamicListResult.getList() != null) {
            list.addAll(dynamicListResult.getList());
        }


        threadTrendsAdapter.notifyDataSetChanged();

        // Load-more is switched off once the loaded page reaches the server's page count. Example:
        // with pages = 3, loading page 3 leaves pageNum at 3, so load-more is disabled; a later
        // refresh to page 1 with pages = 3 turns it back on. A reply of 0 pages also disables it.
        if (pageNum >= dynamicListResult.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        // The indicators are finished only when the layout was bound.
        if(mRefreshLayout!=null){
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load-more steps pageNum back so the same page is requested again. A failed
        // first-page load drops all items loaded so far.
        if (pageNum > 1) {
            pageNum--;
        } else {
            list.clear();
        }
        // The adapter is notified in both branches, so a cleared list shows the empty view.
        threadTrendsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        // The base class handles the event first; this fragment only adds its own reaction.
        super.getEventBusData(eventBusMode);
        // Only the dynamic-list refresh event reloads. It restarts from page 1 with a progress
        // dialog, so a successful reply replaces the list.
        if (eventBusMode.getEventBusType() == EventBusType.CRM_REFRESH_CHANCE_DYNAMIC_LIST) {
            pageNum = 1;
            getServerData(true);
        }
    }
}
