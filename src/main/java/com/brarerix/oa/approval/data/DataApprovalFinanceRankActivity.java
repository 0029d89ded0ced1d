/*
 * Shows a paged list of per-row finance entries for a date range, where each row carries a user
 * id. Tapping a row opens DataApprovalFinanceActivity for that row's user. getIntentData reads the
 * date range, flag, user list and runInHoleType from the intent. requestList builds a
 * ReqFinanceApproval from these and the page counter, and the presenter answers through onSuccess
 * or onFailure, which fill the list the adapter shows. Pull-to-refresh and load-more move the page
 * counter, and EventBus events remove or redraw the row at currentPosition before reloading page
 * 1.
 */
package com.brarerix.oa.approval.data;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.approval.DataApproveListDTO;
import com.brarerix.oa.model.result.approval.ApprovalListNumVO;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataApprovalFinanceRankActivity extends BaseMVPActivity<FinanceRankDataApprovalContract.View,FinanceRnakDataApprovalPresenter>
        implements FinanceRankDataApprovalContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private RelativeLayout mRlFilter;
    private TextView mTvSearchText;
    private RelativeLayout mRlSearchBar;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private int mTotalCount;// 总数

    private FinanceRankListAdapter mAdapter;
    private String mDate;
    /**
     * One-based page number sent as pageNum. It is reset to 1 on refresh and incremented before
     * each load-more.
     */
    private int page = 1;
    private int pageSize = 10;

    private int type;// 区分我发起/待审批 的参数  1 我发起  0 待审批

    /**
     * Set by both tap paths before jump2Detail. refreshList uses it to remove or redraw that row.
     */
    private int currentPosition;// 用于区分跳到详情页面点击时item的位置，返回刷新

    private TextView mTvTitleType;
    private TextView mTvDate;

    private String approvalTypeId;// 区分类型
    private String approvalTypeName;//topbar名称
    /**
     * onSuccess and onFailure change this list in place and then notify the adapter. jump2Detail
     * reads the tapped row's user id from it by position.
     */
    private List<ResFinanceRank.ListBean> list = new ArrayList<>();
    private String startmDate;
    private String endmDate;
    private int flag;
    /**
     * Replaced by the "department_user_list" extra. It is always used as the request's user
     * filter.
     */
    private ArrayList<String> userIdsList = new ArrayList<>();

    /**
     * Passed to the presenter with every request.
     */
    int runInHoleType;//查询事项的类型

    @Override
    protected int getLayoutId() {
        return R.layout.oa_financedata_activity_approval;
    }

    /**
     * Returns "审批" when the extra is missing or empty; otherwise it caches the name and returns
     * it.
     */
    @Override
    protected String setTopBarTitle() {
        Log.d("setTopBarTitle","getIntent().getStringExtra(approvalTypeName)   "+getIntent().getStringExtra("approvalTypeName"));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("approvalTypeName"))) {
            approvalTypeName = getIntent().getStringExtra("approvalTypeName");
            return getIntent().getStringExtra("approvalTypeName");
        }
        return "审批";
    }

    @Override
    protected void initView() {
        // Registers the activity so that refreshList receives list-refresh events.
        EventBus.getDefault().register(this);

        mRlFilter = (RelativeLayout) findViewById(R.id.rl_filter);

        mTvSearchText = (TextView) findViewById(R.id.tv_search_text);

        mRlSearchBar = (RelativeLayout) findViewById(R.id.rl_search_bar);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        mTvTitleType = (TextView) findViewById(R.id.tv_details);
        mTvDate = (TextView) findViewById(R.id.tv_date);

    }

    @Override
    protected void initData() {
        // Intent data is read before initRecycler, because the adapter takes approvalTypeName and
        // the first request reads the dates and filters.
        getIntentData();
        mPresenter.getMsgCount();
        initRecycler();

    }

    private void getIntentData() {
        mDate = getIntent().getStringExtra("start_time");
        type = getIntent().getIntExtra("type", 0);
        approvalTypeId = getIntent().getStringExtra("approvalTypeId");
        approvalTypeName = getIntent().getStringExtra("approvalTypeName");
        startmDate = getIntent().getStringExtra("startmDate");
        endmDate = getIntent().getStringExtra("endmDate");
        runInHoleType = getIntent().getIntExtra("runInHoleType",0);
        flag=getIntent().getIntExtra("flag",0);
        userIdsList=(ArrayList<String>) getIntent().getSerializableExtra("department_user_list");

        String start = DateSelectUtils.format2format(startmDate, "yyyy-MM-dd", "MM/dd");
        String end = DateSelectUtils.format2format(endmDate, "yyyy-MM-dd", "MM/dd");

        // Both dates are converted from yyyy-MM-dd to MM/dd. Unlike DataApprovalFinanceActivity, a
        // one-day range still shows both ends joined by "-".
        mTvDate.setText(start + "-" + end);
    }

    private void initRecycler() {
        // The adapter callback records the position and opens that user's list, the same as
        // onItemClick.
        mAdapter = new FinanceRankListAdapter(this, position -> {
            currentPosition = position;
            jump2Detail(position);
        }, approvalTypeName);
        mAdapter.setEmptyView(OAUtils.getEmptyView(this, false, "暂无审批数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRecyclerView));
        mAdapter.setOnItemClickListener(this);//item点击
        mAdapter.setOnItemChildClickListener(this);//item中按钮点击
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(list);


        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
                mPresenter.getMsgCount();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before requesting it; onSuccess then appends the rows because
                // isRefresh is false.
                page++;
                requestList(false, false);
            }
        });
        // The first load on open passes isRefresh and isFirstRequest as true.
        requestList(true, true);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void filter() {
        Intent intent = new Intent(this, DataFilterActivity.class);
        intent.putExtra("approvalTypeId", approvalTypeId);
        this.startActivityForResult(intent, 1);
    }

    //刷新列表的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventBusMode eventBusMode) {
        // Reacts only to REFRESH_APPROVE_LIST events with request code 8, and returns early after
        // the count refresh when the text is empty.
        if (eventBusMode.getEventBusType() == EventBusType.REFRESH_APPROVE_LIST
                && eventBusMode.getRequestCode() == 8) {
            mPresenter.getMsgCount();
            String tempStr = eventBusMode.getTempStr();
            if (TextUtils.isEmpty(tempStr)) {
                return;
            }
            if (type == 1 && TextUtils.equals(tempStr, "审批已撤销")) {// 我发起
                mAdapter.notifyItemChanged(currentPosition);
            } else if (type == 0) {// 待审批

                // For type 0, the three named results remove the row. Other text removes it unless
                // it starts with "等待我". Page 1 is then reloaded.
                switch (tempStr) {
                    case "审批拒绝":// 拒绝、通过与撤销移除列表
                    case "审批通过":
                    case "审批已撤销":
                        mAdapter.remove(currentPosition);
                        break;
                    default:
                        if (!tempStr.startsWith("等待我")) {
                            mAdapter.remove(currentPosition);
                        }
                }
                pullPage1();
            }
        }
    }

    private void pullPage1() {
        page = 1;
        requestList(true, false);
    }


    /**
     * @param isRefresh      对应刷新结束参数
     * @param isFirstRequest 是否为首次请求
     */
    private void requestList(boolean isRefresh, boolean isFirstRequest) {
        // Hides the search bar and resets the count text; a failed refresh shows the bar again.
        mRlSearchBar.setVisibility(View.GONE);
        mTvSearchText.setText("搜索结果: 0条");
        DataApproveListDTO dto = new DataApproveListDTO();
        dto.setTeamId(SharedUtils.getCompanyId());
        if (TextUtils.isEmpty(approvalTypeId)) {
            dto.setApproveTypeIds(null);
        } else {
            List<Long> ids = new ArrayList<>();
            ids.add(Long.parseLong(approvalTypeId));
            dto.setApproveTypeIds(ids);
        }
        dto.setPage(page);

        ReqFinanceApproval reqFinanceApproval=new ReqFinanceApproval();
        reqFinanceApproval.setPageNum(page);
        reqFinanceApproval.setTeamId(SharedUtils.getCompanyId());
        // The query covers whole days, from the start date at 00:00:00 through the end date at
        // 23:59:59.
        reqFinanceApproval.setQueryTimeStart(startmDate+" 00:00:00");
        reqFinanceApproval.setQueryTimeEnd(endmDate+" 23:59:59");
        reqFinanceApproval.setType(flag);
        // There is no single-user branch here; the department list from the intent is always the
        // filter, and no request code is set.
        reqFinanceApproval.setUserIds(userIdsList);

        mPresenter.requestList(mRefreshLayout, isRefresh, isFirstRequest, false,runInHoleType,reqFinanceApproval);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        currentPosition = position;
        jump2Detail(position);
    }



    /**
     * Opens DataApprovalFinanceActivity with the same date range and that screen's request-code
     * type id. It passes 220 as runInHoleType and the row's user id as "userid". That screen
     * applies the single-user filter only if 220 equals FinanceBook.outcome_qitabaoxiao. No "flag"
     * or department list is passed, so it reads flag 0 and a null list.
     */
    private void jump2Detail(int position) {
        // 打开所选员工的相关审批列表
        Intent intent=new Intent(this,DataApprovalFinanceActivity.class);
        intent.putExtra("startmDate",startmDate);
        intent.putExtra("endmDate",endmDate);
        intent.putExtra("runInHoleType",220);

        intent.putExtra("approvalTypeId","1565750481980173");
        intent.putExtra("approvalTypeName","相关审批列表");

        intent.putExtra("userid",list.get(position).getUserId());

        startActivity(intent);

    }


    /**
     * A null result is ignored. getSumSizeNumber feeds the count text and mTotalCount, while
     * getSumStripNumber is the last-page bound: load-more turns off once page reaches it, for
     * example page 2 of 2. getSumStripNumber also appears in the title.
     */
    @Override
    public void onSuccess(int totalCount, boolean isRefresh, boolean isSearch, ResFinanceRank result) {
        if (result==null){
            return;
        }
        mTvSearchText.setText("搜索结果: " + result.getSumSizeNumber() + "条");
        if (isRefresh)
            list.clear();

        if (result.getList() != null)
            list.addAll(result.getList());
        mAdapter.notifyDataSetChanged();

        if (page>=result.getSumStripNumber()){
            mRefreshLayout.setEnableLoadMore(false);
        }else {
            mRefreshLayout.setEnableLoadMore(true);
        }

        mTotalCount=result.getSumSizeNumber();
        mTvTitleType.setText(approvalTypeName + "金额" + result.getTitleMoney()+"("+result.getSumStripNumber()+")");

    }

    /**
     * A failed refresh shows the search bar again, and the no-data error code clears the list so
     * the empty view appears.
     */
    @Override
    public void onFailure(boolean isRefresh, int errorCode) {
        mTvSearchText.setText("搜索结果: 0条");

        if (isRefresh)
            mRlSearchBar.setVisibility(View.VISIBLE);
        if (errorCode == HttpFailure.RESULT_APPROVAL_LIST_NO_DATA_CODE) {
            list.clear();
            mAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Removes the agreed row at once, then reloads page 1.
     */
    @Override
    public void requestAgreeSuccess(int current) {
        ToastUtils.show("审批已同意");
        mPresenter.getMsgCount();
        mAdapter.remove(current);
        pullPage1();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Posts a REFRESH_WAIT_DEAL event to subscribers before the activity is destroyed.
        EventBusMode<Integer> eventBusMode = new EventBusMode<>(EventBusType.REFRESH_WAIT_DEAL);
        EventBus.getDefault().post(eventBusMode);
        super.onDestroy();
    }

    @Override
    public void showMsgCount(ApprovalListNumVO approvalCountVO) {

    }
}
