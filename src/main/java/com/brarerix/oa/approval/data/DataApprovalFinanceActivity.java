/*
 * Shows a paged list of finance approval records for a date range, and opens the matching approval
 * detail page when a row is tapped. getIntentData reads the intent extras that fix the date range,
 * user filter, type id and runInHoleType. requestList combines these with the page counter into a
 * ReqFinanceApproval and hands it to the presenter, which answers through onSuccess or onFailure.
 * Pull-to-refresh resets page to 1, load-more increments it, and onSuccess either replaces or
 * extends the list the adapter shows. EventBus events that arrive after a detail page returns
 * remove or redraw the row at currentPosition and reload page 1.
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
import com.brarerix.FinanceBook;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.PageRouterUtils;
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

public class DataApprovalFinanceActivity extends BaseMVPActivity<FinanceDataApprovalContract.View, FinanceDataApprovalPresenter>
        implements FinanceDataApprovalContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private RelativeLayout mRlFilter;
    private TextView mTvSearchText;
    private RelativeLayout mRlSearchBar;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private int mTotalCount;// 总数

    private FinanceApprovalListAdapter mAdapter;
    private String mDate;
    /**
     * One-based page number sent as pageNum. It is incremented before each load-more request and
     * stepped back in onFailure when that request fails.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Read from the "type" extra with a default of 0. refreshList acts only for the values 1 and
     * 0.
     */
    private int type;// 区分我发起/待审批 的参数  1 我发起  0 待审批

    /**
     * Both tap paths set this before calling jump2Detail, so refreshList can find the row when the
     * detail page's event arrives.
     */
    private int currentPosition;// 用于区分跳到详情页面点击时item的位置，返回刷新

    private TextView mTvTitleType;
    private TextView mTvDate;

    private String approvalTypeId;// 区分类型
    private String approvalTypeName;//topbar名称
    /**
     * onSuccess and onFailure change this list in place and then call notifyDataSetChanged, so
     * they rely on it being the list given to the adapter in initRecycler. jump2Detail also
     * indexes it by adapter position.
     */
    private List<ResFinance.ListBean> list = new ArrayList<>();
    private String startmDate;
    private String endmDate;

    /**
     * Sent unchanged as the request type. It is 0 when the extra is absent.
     */
    private int flag;
    /**
     * Used only when runInHoleType equals FinanceBook.outcome_qitabaoxiao. In that case the
     * request filters to this single user.
     */
    private String userid;
    /**
     * Replaced in getIntentData by the "department_user_list" extra. It is the user filter for
     * every runInHoleType except outcome_qitabaoxiao.
     */
    private ArrayList<String> userIdsList = new ArrayList<>();
    /**
     * Chooses the user filter in requestList, is passed to the presenter, and picks the detail
     * page in jump2Detail.
     */
    int runInHoleType;//查询事项的类型

    @Override
    protected int getLayoutId() {
        return R.layout.oa_financedata_activity_approval;
    }

    /**
     * Falls back to "审批" when the extra is missing or empty, and otherwise also caches the name in
     * approvalTypeName.
     */
    @Override
    protected String setTopBarTitle() {
        Log.d("setTopBarTitle","getIntent().getStringExtra(approvalTypeName)   "+getIntent().getStringExtra("approvalTypeName"));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("approvalTypeName"))) {
            approvalTypeName = getIntent().getStringExtra("approvalTypeName");
            return approvalTypeName;
        }
        return "审批";
    }

    @Override
    protected void initView() {
        // Registers the activity so that the @Subscribe method refreshList receives list-refresh
        // events.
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
        // getIntentData must run first, because initRecycler passes approvalTypeName to the
        // adapter and fires the first request, which reads the dates and filters.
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

        userid= getIntent().getStringExtra("userid");
        if (userid !=null && !TextUtils.isEmpty(userid))
            Log.d("getIntentData","userid   "+userid);

        flag=getIntent().getIntExtra("flag",0);
        userIdsList=(ArrayList<String>) getIntent().getSerializableExtra("department_user_list");


        // Both yyyy-MM-dd extras are converted to MM/dd. When start and end are the same (a
        // one-day range), only one date is shown; otherwise the label is "start-end".
        String start = DateSelectUtils.format2format(startmDate, "yyyy-MM-dd", "MM/dd");
        String end = DateSelectUtils.format2format(endmDate, "yyyy-MM-dd", "MM/dd");
        if (TextUtils.equals(start,end)){
            mTvDate.setText(start);
        }else {
            mTvDate.setText(start + "-" + end);
        }
    }

    private void initRecycler() {
        // This adapter callback and onItemClick both record currentPosition before jumping, so
        // either tap path leaves the index that refreshList later needs.
        mAdapter = new FinanceApprovalListAdapter(this, position -> {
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
                // The page is advanced before the request. If the load-more fails, onFailure steps
                // it back so the next attempt asks for the same page.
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

    /**
     * Opens the filter screen for the current type id, using request code 1.
     */
    public void filter() {
        Intent intent = new Intent(this, DataFilterActivity.class);
        intent.putExtra("approvalTypeId", approvalTypeId);
        this.startActivityForResult(intent, 1);
    }

    //刷新列表的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventBusMode eventBusMode) {
        // Handles only REFRESH_APPROVE_LIST events with request code 8, the same code that
        // jump2Detail passes to PageRouterUtils.startPage. The count is refreshed even when the
        // event carries no text.
        if (eventBusMode.getEventBusType() == EventBusType.REFRESH_APPROVE_LIST
                && eventBusMode.getRequestCode() == 8) {
            mPresenter.getMsgCount();
            String tempStr = eventBusMode.getTempStr();
            if (TextUtils.isEmpty(tempStr)) {
                return;
            }
            // For type 1, only the "审批已撤销" result is handled; it redraws the row in place and
            // keeps it.
            if (type == 1 && TextUtils.equals(tempStr, "审批已撤销")) {// 我发起
                mAdapter.notifyItemChanged(currentPosition);
            } else if (type == 0) {// 待审批

                // For type 0, the three named results remove the row. Any other text also removes
                // it unless it starts with "等待我", so a row still waiting on this user stays. Page
                // 1 is then reloaded in every case.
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
        // Hides the search bar and resets the count text before every request. onFailure shows the
        // bar again when a refresh fails.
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
        // The query covers whole days: the start date from 00:00:00 through the end date at
        // 23:59:59. A one-day range therefore spans that day from its first to its last second.
        reqFinanceApproval.setQueryTimeStart(startmDate+" 00:00:00");
        reqFinanceApproval.setQueryTimeEnd(endmDate+" 23:59:59");
        reqFinanceApproval.setType(flag);

        // The request code is set only for this one type id; every other id leaves it unset.
        if (TextUtils.equals(approvalTypeId,"1565750481980173")){
            reqFinanceApproval.setCode("DATA-PES-ALL-GP");
        }

        // For outcome_qitabaoxiao, the filter is a one-element list holding userid. Every other
        // type uses the department list from the intent.
        if (runInHoleType==FinanceBook.outcome_qitabaoxiao){//只查询传入的单个员工

            ArrayList<String>tempIdsList=new ArrayList<>();
            tempIdsList.add(userid);
            if (userid !=null && !TextUtils.isEmpty(userid)) {
                Log.d("getIntentData", "userid   " + userid);
                Log.d("getIntentData", "userid   " + tempIdsList.toString());
            }

            reqFinanceApproval.setUserIds(tempIdsList);
        }else {

            reqFinanceApproval.setUserIds(userIdsList);
        }

        // The fourth argument passes isSearch as false, which comes back through onSuccess.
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
     * Maps runInHoleType to the type id given to PageRouterUtils.startPage, together with the
     * row's approveId and request code 8. A runInHoleType that matches none of the branches makes
     * the tap do nothing.
     */
    private void jump2Detail(int position) {
        ResFinance.ListBean temp = list.get(position);
        if (runInHoleType ==FinanceBook.outcome_kehufeiyong) {//支出-客户费用
            PageRouterUtils.startPage(DataApprovalFinanceActivity.this, "1565750481980173", temp.getApproveId()+"", 8, false);
        } else if (runInHoleType ==FinanceBook.outcome_feiyongbaoxiao) {//支出-费用报销
            PageRouterUtils.startPage(DataApprovalFinanceActivity.this, "1565750481980175", temp.getApproveId()+"", 8, false);
        } else if (runInHoleType ==FinanceBook.outcome_qitabaoxiao) {//支出-其他报销
            PageRouterUtils.startPage(DataApprovalFinanceActivity.this, "1565750481670480", temp.getApproveId()+"", 8, false);
        } else if (runInHoleType ==FinanceBook.outcome_caigou) {//支出-采购
            PageRouterUtils.startPage(DataApprovalFinanceActivity.this, "1565750481590522", temp.getApproveId()+"", 8, false);
        } else if (runInHoleType ==FinanceBook.outcome_fukuan) {//支出-付款
            PageRouterUtils.startPage(DataApprovalFinanceActivity.this, "1565750481960533", temp.getApproveId()+"", 8, false);
        } else if (runInHoleType ==FinanceBook.outcome_faxin) {//支出-发薪
            PageRouterUtils.startPage(DataApprovalFinanceActivity.this, "1565750481980171", temp.getApproveId()+"", 8, false);
        } else if (runInHoleType ==FinanceBook.income_tuikuanjine) {//收入-退款金额
            PageRouterUtils.startPage(DataApprovalFinanceActivity.this, "1565750481980172", temp.getApproveId()+"", 8, false);
        }

    }


    /**
     * A null result returns early and leaves the list and load-more state untouched. With
     * isRefresh the list is cleared first, so page 1 replaces the rows and later pages append.
     * Load-more is turned off once page reaches getPages(): page 3 of 3 disables it, while page 2
     * of 3 keeps it on.
     */
    @Override
    public void onSuccess(int totalCount, boolean isRefresh, boolean isSearch, ResFinance result) {
        if (result==null){
            return;
        }
        mTvSearchText.setText("搜索结果: " + result.getPageTotal() + "条");
        if (isRefresh)
            list.clear();

        if (result.getList() != null)
            list.addAll(result.getList());
        mAdapter.notifyDataSetChanged();

        if (page>=result.getPages()){
            mRefreshLayout.setEnableLoadMore(false);
        }else {
            mRefreshLayout.setEnableLoadMore(true);
        }

        // The title shows the type name, the title amount and pageTotal in parentheses.
        mTvTitleType.setText(approvalTypeName + "金额" + result.getTitleMoney()+"("+result.getPageTotal()+")");
    }

    /**
     * A failed refresh shows the search bar again. A failed load-more steps page back, though
     * never below 1. The no-data error code empties the list, so stale rows do not stay on screen.
     */
    @Override
    public void onFailure(boolean isRefresh, int errorCode) {
        mTvSearchText.setText("搜索结果: 0条");

        if (isRefresh)
            mRlSearchBar.setVisibility(View.VISIBLE);
        else if (page > 1)
            page--;
        if (errorCode == HttpFailure.RESULT_APPROVAL_LIST_NO_DATA_CODE) {
            list.clear();
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showMsgCount(ApprovalListNumVO approvalCountVO) {

    }

    /**
     * Removes the agreed row at once, then reloads page 1 so the rows after it come from the
     * server again.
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


    /**
     * Posts a REFRESH_WAIT_DEAL event to subscribers before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        EventBusMode<Integer> eventBusMode = new EventBusMode<>(EventBusType.REFRESH_WAIT_DEAL);
        EventBus.getDefault().post(eventBusMode);
        super.onDestroy();

    }


}
