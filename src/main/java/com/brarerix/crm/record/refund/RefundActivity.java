/*
 * Shows a paged list of refund orders for a date range that the caller passes in, loaded through
 * RefundPresenter. initData reads the intent extras into fields and widens the dates to whole
 * days. initRecyclerView then wires the adapter and pull-to-refresh, and fires the first request.
 * requestList packs the page, size, team, time span, type and user ids into an AddRecordDTO. The
 * presenter answers through requestListSuccess or requestListFailure, which replace or append rows
 * in mList. The page field is shared by all of these and moves with refresh, load-more and
 * failure.
 */
package com.brarerix.crm.record.refund;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.RefundRecordVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.approval.PageRouterUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class RefundActivity extends BaseMVPActivity<RefundContract.View, RefundPresenter> implements RefundContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private ImageView mImgRightTop;
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private RefundAdapter mAdapter;
    /**
     * Rows shown by mAdapter, which is handed this same list, so the list is only changed in place
     * and then followed by notifyDataSetChanged.
     */
    private List<RefundRecordVO.ListBean> mList = new ArrayList<>();
    /**
     * 1-based page number sent with each request; page 1 also makes the success callback clear
     * mList before adding rows.
     */
    private int page = 1;
    private int pageSize = 10;
    private int flag;
    private int sourceCode;
    private List<String> createByList = new ArrayList<>();
    private String title;
    private String start;
    private String end;
    private TextView mTvNumber;
    private TextView mTvTime;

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
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mTvNumber = findViewById(R.id.tv_number);
        mTvTime = findViewById(R.id.tv_time);
        mEtSearch.setHint("搜索审批类型,申请人");
    }


    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        // User ids sent with setUserIds; this is null when the caller did not put the extra.
        createByList = (List<String>) getIntent().getSerializableExtra("department_user_list");
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag", 0);
        sourceCode = getIntent().getIntExtra("source_code", 0);

        mTvTitleTop.setText("退款订单");

        //时间
        String time = getIntent().getStringExtra("time");
        start = getIntent().getStringExtra("start_time");
        end = getIntent().getStringExtra("end_time");
        // Hides the search box; requestList still reads its text and adds a title only when the
        // trimmed text is non-empty.
        mEtSearch.setVisibility(View.GONE);

        if (TextUtils.equals(start, end)) {
            mTvTime.setText(DateSelectUtils.format2format(start, "yyyy-MM-dd", "MM/dd"));
        }else {
            mTvTime.setText(DateSelectUtils.format2format(start, "yyyy-MM-dd", "MM/dd")+"-"+DateSelectUtils.format2format(end, "yyyy-MM-dd", "MM/dd"));
        }
        // Appended after the label is built, so the label shows plain dates while the request
        // covers both whole days, from the first second of start to the last second of end.
        start = start+" 00:00:00";
        end = end+" 23:59:59";


        initRecyclerView();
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
                // Each edit restarts at page 1 so the result replaces the list instead of
                // appending a filtered page to old rows.
                page = 1;
                requestList(false);
            }
        });

        //搜索键的监听
        mEtSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The watcher already reloads on each edit, so the search key only hides the
                // keyboard and consumes the action.
                closeKeyboard();
                return true;
            }
            return false;
        });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == mImgBack.getId()) {
            finish();
            return;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the approval page for the tapped row's approveId with request code 8013, which
        // onActivityResult matches to reload.
        if (adapter == mAdapter) {
            PageRouterUtils.startPage(this, "1565750481980172", mAdapter.getData().get(position).getApproveId() + "", 8013, false);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }


    /**
     * RV初始化
     */
    private void initRecyclerView() {
        mAdapter = new RefundAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无相关订单"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page; if it fails, requestListFailure steps page
                // back.
                page++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(false);
            }
        });
        // Only this first load shows a progress dialog; refresh and load-more rely on the layout's
        // own indicators.
        requestList(true);
    }


    /**
     * 请求列表
     */
    private void requestList(boolean showProgress) {
        AddRecordDTO addRecordDTO = new AddRecordDTO();
        addRecordDTO.setPageNum(page);
        addRecordDTO.setPageSize(pageSize);
        addRecordDTO.setTeamId(SharedUtils.getCompanyId());
        addRecordDTO.setQueryTimeStart(start);
        addRecordDTO.setQueryTimeEnd(end);
        addRecordDTO.setType(flag);
        addRecordDTO.setUserIds(createByList);

        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            addRecordDTO.setTitle(mEtSearch.getText().toString().trim());
        }
        // page == 1 is the refresh flag handed back to requestListSuccess: page 1 rows replace
        // mList, later pages are appended.
        mPresenter.requestList(page == 1, showProgress, addRecordDTO, sourceCode);
    }

    /**
     * 增加新增列表数据
     */
    @Override
    public void requestListSuccess(boolean isRefresh, RefundRecordVO bean) {
        // Both indicators are stopped before the null check, so a null body still ends them while
        // the list and count stay untouched.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (bean == null){
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        // The header is rebuilt from each response's totals, so the latest page decides what it
        // shows.
        mTvNumber.setText(title+bean.getTitleMoney()+"("+bean.getSumStripNumber()+")");

        if (CollectionUtils.isNotEmpty(bean.getList())) {
            mList.addAll(bean.getList());
        }
        mAdapter.notifyDataSetChanged();

        // Load-more stays on while pages remain: with page 3 and getSumSizeNumber 3, 3 >= 3 turns
        // it off; with page 2 it stays on.
        if (page >= bean.getSumSizeNumber()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 列表请求失败
     */
    @Override
    public void requestListFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load-more keeps the rows and steps page back; a failed first page empties the
        // list so the empty view is shown.
        if (page > 1) {
            page--;
            return;
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return triggers a reload; other returns keep the current rows and page.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 8013:
                // Back from the page opened with 8013, the list restarts at page 1 with a progress
                // dialog so it is fetched again from the start.
                page = 1;
                requestList(true);
        }
    }
}
