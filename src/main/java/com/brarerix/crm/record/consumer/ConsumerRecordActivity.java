/*
 * Shows a paged, pull-to-refresh list of customer records for a date range, optionally filtered by
 * a user list, a type flag and search text. initData reads the launch extras and fixes the time
 * window, then initRecyclerView binds the adapter to consumerList and makes the first request.
 * Every later load goes through requestList, which hands either the monitor drill-down parameters
 * or an AddRecordDTO to the presenter. The presenter answers through requestListSuccess or
 * requestListFailure, which keep page, consumerList and the load-more switch consistent. Tapping a
 * row opens the customer detail screen, and an OK result from it reloads page one.
 */
package com.brarerix.crm.record.consumer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.MonitorVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.ConsumerAddRecordVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ConsumerRecordActivity extends BaseMVPActivity<ConsumerRecordContract.View, ConsumerRecordPresenter> implements ConsumerRecordContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private ImageView mImgRightTop;
    private TextView mTvNumber;
    private TextView mTvTime;
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ConsumerRecordAdapter mAdapter;
    /**
     * Backing list handed to the adapter once in initRecyclerView; results are appended to or
     * cleared from this same instance, so reassigning it would detach it from the adapter.
     */
    private List<ConsumerAddRecordVO.ListEntity> consumerList = new ArrayList<>();
    /**
     * Full-day bounds built in initData by appending " 00:00:00" and " 23:59:59" to the chosen
     * days; only the non-drill-down request sends them.
     */
    private String start;
    private String end;
    /**
     * One-based page index shared by every request path; page == 1 is what the presenter reports
     * back as a refresh, which clears the list.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Replaced in initData by the "department_user_list" extra and sent as userIds, so it is null
     * when that extra is absent.
     */
    private List<String> createByList = new ArrayList<>();
    private int flag;
    /**
     * Chooses the request: 3 with deepParams uses the drill-down path, and otherwise the presenter
     * sends 1 to the follow-list endpoint and any other value to the new-customer list.
     */
    private int sourceCode;
    private MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean monitorValue;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.record_activity_record;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mImgRightTop = findViewById(R.id.img_right_top);
        mTvNumber = findViewById(R.id.tv_number);
        mTvTime = findViewById(R.id.tv_time);
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mEtSearch.setHint("搜索订单标题,客户标题,归属人");
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("相关客户列表");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        createByList = (List<String>) getIntent().getSerializableExtra("department_user_list");
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag", 0);
        sourceCode = getIntent().getIntExtra("source_code", 0);
        String startTime = getIntent().getStringExtra("start_time");
        String endTime = getIntent().getStringExtra("end_time");
        monitorValue = getIntent().getParcelableExtra("bean");
        // A drill-down bean with deepParams overrides the passed dates and hides search, since the
        // drill-down request never reads the search text.
        if (monitorValue != null && monitorValue.getDeepParams() != null) {
            mEtSearch.setVisibility(View.GONE);
            startTime = monitorValue.getDeepParams().getTimeBegin();
            endTime = monitorValue.getDeepParams().getTimeEnd();
        }
        // If either bound is missing both fall back to the first and last day of the current
        // month, so a range given only by one end is discarded.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            String date = DateSelectUtils.getCurrDate("yyyy-MM-dd");
            startTime = DateSelectUtils.getFirstDayOfMonth(date, "yyyy-MM-dd", "yyyy-MM-dd");
            endTime = DateSelectUtils.getLastDayOfMonth(date, "yyyy-MM-dd", "yyyy-MM-dd");
        }
        String startDay = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
        String endDay = DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");
        // A one-day range shows a single MM/dd value; otherwise the label reads "MM/dd-MM/dd".
        if (TextUtils.equals(startTime, endTime)) {
            mTvTime.setText(startDay);
        } else {
            mTvTime.setText(String.format("%s-%s", startDay, endDay));
        }
        start = startTime+" 00:00:00";
        end = endTime+" 23:59:59";
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new ConsumerRecordAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无相关客户"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // setNewData gives the adapter the consumerList instance, which is why later results
        // mutate that list and then call notifyDataSetChanged.
        mAdapter.setNewData(consumerList);
        //上拉下拉监听
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; requestListFailure steps it back so a failed
                // load-more retries the same page.
                page++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(false);
            }
        });
        // Only this first load shows the progress dialog; refreshes, paging, search and the reload
        // after detail run without it.
        requestList(true);
    }


    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke resets to page one and sends a new request, so the search key
                // below only has to close the keyboard.
                page = 1;
                requestList(false);
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {
            finish();
        }
    }

    private void requestList(boolean showProgress) {
        // A drill-down with its deepParams queries with them; the page is written into the shared
        // deepParams object before posting. Without them the ordinary list is queried.
        if (sourceCode == 3 && monitorValue != null && monitorValue.getDeepParams() != null) {
            MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean.DeepParamBean deepParams = monitorValue.getDeepParams();
            deepParams.setPage(page);
            mPresenter.requestList(page == 1, showProgress, deepParams, monitorValue.getDeepPath());
        } else {
            AddRecordDTO addRecordDTO = new AddRecordDTO();
            addRecordDTO.setPageNum(page);
            addRecordDTO.setPageSize(pageSize);
            addRecordDTO.setTeamId(SharedUtils.getCompanyId());
            addRecordDTO.setQueryTimeStart(start);
            addRecordDTO.setQueryTimeEnd(end);
            addRecordDTO.setType(flag);
            addRecordDTO.setUserIds(createByList);
            // Blank or whitespace-only text sends no title filter at all.
            if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                addRecordDTO.setTitle(mEtSearch.getText().toString().trim());
            }
            mPresenter.requestList(page == 1, showProgress, addRecordDTO, sourceCode);
        }
    }

    @Override
    public void requestListSuccess(boolean isRefresh, ConsumerAddRecordVO consumerAddRecordVO) {
        // Both spinners are stopped before the null check so a null payload does not leave the
        // list stuck refreshing or loading.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (consumerAddRecordVO == null) return;

        if (isRefresh) {
            consumerList.clear();
        }
        // The count shown is the response's pageTotal, not the number of rows loaded so far.
        mTvNumber.setText(title + "(" + consumerAddRecordVO.getPageTotal() + ")");
        if (CollectionUtils.isNotEmpty(consumerAddRecordVO.getList())) {
            consumerList.addAll(consumerAddRecordVO.getList());
        }
        mAdapter.notifyDataSetChanged();

        // With pages = 3, loading page 3 turns load-more off; a later refresh that lands on page 1
        // of 3 turns it back on.
        if (page >= consumerAddRecordVO.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Page one is never decremented, so a failed refresh leaves page at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("source_code", 2);
        // position indexes the adapter's data, which is the consumerList instance.
        intent.putExtra("consumer_id", mAdapter.getData().get(position).getCustomerId());
        startActivityForResult(intent, ConsumerDetailActivity.class, 9111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;

        // 9111 is the request code passed in onItemClick; returning from the detail screen with
        // RESULT_OK reloads the list from page one.
        if (requestCode == 9111) {
            page = 1;
            requestList(false);
        }
    }
}
