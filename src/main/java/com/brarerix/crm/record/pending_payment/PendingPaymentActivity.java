/*
 * Shows a paged, pull-to-refresh list of orders, filtered by team, an optional time window, a type
 * flag, a user-id list and optional search text. initData reads the intent extras and then calls
 * initRecyclerView, which wires the adapter and refresh listeners and sends the first request. The
 * page field is shared by refresh, load-more, search and return-from-detail, and requestList turns
 * the current fields into a DTO for the presenter. The presenter answers through
 * requestListSuccess or requestListFailure, which edit mList in place and switch load-more on or
 * off. Tapping a row opens the order detail, and coming back with RESULT_OK reloads from page 1.
 */
package com.brarerix.crm.record.pending_payment;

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
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.PendingPaymentRecordVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 相关订单
 */
public class PendingPaymentActivity extends BaseMVPActivity<PendingPaymentContract.View, PendingPaymentPresenter> implements PendingPaymentContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private PendingPaymentAdapter mAdapter;
    /**
     * Backing list handed to the adapter once; every later update changes this list and then
     * notifies the adapter.
     */
    private List<PendingPaymentRecordVO.ListEntity> mList = new ArrayList<>();
    /**
     * 1-based page number sent with each request; page 1 means the list is replaced rather than
     * extended.
     */
    private int page = 1;
    private int pageSize = 10;
    private List<String> createByList = new ArrayList<>();
    private TextView mTvNumber;
    private TextView mTvTime;
    private int sourceCode;  //判断是哪里跳转
    private String title;
    private EditText mEtSearch;
    private int flag;
    private String start; //开始
    private String end;//结束时间
    private ImageView mImgRightTop;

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
        mEtSearch.setHint("搜索订单标题,客户名称,归属人");
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        // Replaces the empty default; if the extra is absent this becomes null and is passed as-is
        // into the DTO.
        createByList = (List<String>) getIntent().getSerializableExtra("department_user_list");
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag", 0);
        sourceCode = getIntent().getIntExtra("source_code",0);
        if (sourceCode == 1 || sourceCode == 2) {
            mEtSearch.setVisibility(View.GONE);
            mTvTitleTop.setText("待回款订单");
        }else{
            mTvTitleTop.setText("相关订单列表");
        }
        // Only source codes 1 and 2 carry a time window; for any other code start and end stay
        // null in every request.
        if (sourceCode == 1 || sourceCode == 2) {
            start = getIntent().getStringExtra("start_time");
            end = getIntent().getStringExtra("end_time");
            // A one-day window shows a single MM/dd, otherwise a MM/dd-MM/dd range.
            if (TextUtils.equals(start, end)) {
                mTvTime.setText(DateSelectUtils.format2format(start,"yyyy-MM-dd","MM/dd"));
            } else {
                mTvTime.setText(DateSelectUtils.format2format(start,"yyyy-MM-dd","MM/dd") + "-" + DateSelectUtils.format2format(end,"yyyy-MM-dd","MM/dd"));
            }
            // Widens the bare dates to whole-day bounds so that the end day is fully included.
            start = start + " 00:00:00";
            end = end + " 23:59:59";
        }
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        // mAdapter is created in initRecyclerView, reached from initData, so initData must run
        // before this or the call hits null.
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
                // Every text change restarts at page 1 without a progress dialog, so each
                // keystroke sends a new first-page query.
                page = 1;
                requestList(false);
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            //点击搜索的时候隐藏软键盘
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mAdapter) {
            Intent intent = new Intent();
            //  订单id
            intent.putExtra("order_id",mAdapter.getData().get(position).getOrderId());
            // The request code 8013 is the one onActivityResult matches to trigger a reload.
            startActivityForResult(intent, OrderDetailActivity.class, 8013);
        }
    }

    private void initRecyclerView() {
        mAdapter = new PendingPaymentAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无相关订单"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; requestListFailure steps it back if the
                // load fails.
                page++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(false);
            }
        });
        // The first load shows a progress dialog; later refreshes and loads rely on the refresh
        // layout's own indicator.
        requestList(true);
    }

    private void requestList(boolean showProgress) {
        AddRecordDTO dto = new AddRecordDTO();
        dto.setPageNum(page);
        dto.setPageSize(pageSize);
        dto.setTeamId(SharedUtils.getCompanyId());
        dto.setQueryTimeStart(start);
        dto.setQueryTimeEnd(end);
        dto.setType(flag);
        dto.setUserIds(createByList);
        // The title filter is sent only for non-blank text, trimmed; otherwise the DTO title is
        // left unset.
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            dto.setTitle(mEtSearch.getText().toString().trim());
        }
        // page == 1 doubles as the refresh flag, so a page-1 result clears mList before adding
        // rows.
        mPresenter.requestList(page == 1,showProgress, dto,sourceCode);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, PendingPaymentRecordVO vo) {
        // Both indicators are stopped whichever one started the request.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // A null payload leaves the rows and the load-more state as they were.
        if(vo == null ){
            return ;
        }
        if (isRefresh) {
            mList.clear();
        }
        if (sourceCode == 1 || sourceCode == 2) {
            // Builds the header from title, total money and count; a title money of 1200 and a
            // page total of 5 give title + "1200(5)".
            mTvNumber.setText(title + vo.getTitleMoney() + "(" + vo.getPageTotal() + ")");
        }
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            mList.addAll(vo.getList());
        }
        mAdapter.notifyDataSetChanged();
        // With 3 pages, page 3 disables load-more and page 2 keeps it on.
        if(page >= vo.getPages()){
            mRefreshLayout.setEnableLoadMore(false);
        }else{
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        // Guarded because this callback can arrive when the refresh layout is null.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failure on a later page keeps the rows and steps the page back; a failure on page 1 empties the list.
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
        if (RESULT_OK != resultCode) {
            return;
        }
        if( requestCode == 8013){
            // Returning from detail with RESULT_OK reloads page 1, replacing the list.
            page = 1;
            requestList(true);
        }
    }

    @Override
    protected String setTopBarTitle() {
        // Empty because initData hides the top bar and the screen uses its own title view.
        return "";
    }
}
