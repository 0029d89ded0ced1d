/*
 * Lists order records for a date range and a set of users, with text search, pull-to-refresh and
 * paged loading. initData settles the day range and then builds the list, which triggers the first
 * load. Refresh, search and load-more all adjust the shared page counter and call requestList.
 * requestList sends the current page, filters and search text through the presenter. The callbacks
 * merge the results into mList, update the header and turn load-more on or off. Tapping a row
 * opens its detail screen.
 */
package com.brarerix.crm.record.invoice;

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
import com.brarerix.crm.model.result.add_record.InvoiceAddRecordVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class InvoiceRecordActivity extends BaseMVPActivity<InvoiceRecordContract.View, InvoiceRecordPresenter>
        implements InvoiceRecordContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * 顶部条
     */
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private ImageView mImgRightTop;
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvTime;
    private TextView mTvNumber;

    private InvoiceRecordAdapter mAdapter;
    private List<InvoiceAddRecordVO.ListEntity> mList = new ArrayList<>();

    /**
     * One-based page counter: reset to 1 by refresh and search, raised by load-more, and lowered
     * again by a failed load-more.
     */
    private int page = 1;
    private int pageSize = 10;
    private int flag;
    private String title;
    private String time;
    private String start;
    private String end;
    /**
     * Users to filter by, taken from the "department_user_list" extra and sent unchanged as the
     * DTO's user ids.
     */
    private List<String> createByList = new ArrayList<>();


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
        mEtSearch.setHint("搜索订单标题,客户标题,归属人");
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("相关订单列表");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        createByList = (List<String>) getIntent().getSerializableExtra("department_user_list");
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag", 0);
        String intentStartTime = getIntent().getStringExtra("start_time");
        String intentEndTime = getIntent().getStringExtra("end_time");
        if (TextUtils.isEmpty(intentStartTime) || TextUtils.isEmpty(intentEndTime)) {
            String currDate = DateSelectUtils.getCurrDate("yyyy-MM-dd");
            intentStartTime = DateSelectUtils.getFirstDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
            intentEndTime = DateSelectUtils.getLastDayOfMonth(currDate, "yyyy-MM-dd", "yyyy" +
                    "-MM-dd");
        }
        String startDay = DateSelectUtils.format2format(intentStartTime, "yyyy-MM-dd", "MM/dd");
        String endDay = DateSelectUtils.format2format(intentEndTime, "yyyy-MM-dd", "MM/dd");
        if (TextUtils.equals(intentStartTime, intentEndTime)) {
            mTvTime.setText(startDay);
        } else {
            mTvTime.setText(String.format("%s-%s", startDay, endDay));
        }
        // Appending the first and last second of the day makes the query cover both end days in
        // full.
        start = intentStartTime + " 00:00:00";
        end = intentEndTime + " 23:59:59";
        // Creates mAdapter, so it has to run before initListener, which registers the item click
        // listener on it.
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
                // Every edit restarts at page 1 and reloads without a progress dialog, so typing
                // sends one request per change.
                page = 1;
                requestList(false);
            }
        });
        // The keyboard's search key only closes the keyboard; the search itself already ran
        // through the text watcher.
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
        return null;
    }

    private void initRecyclerView() {
        mAdapter = new InvoiceRecordAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无订单"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // mList is given to the adapter here and is later changed in place, with each change
        // followed by notifyDataSetChanged.
        mAdapter.setNewData(mList);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request, so the DTO asks for the next page;
                // requestListFailure undoes this if the call fails.
                page++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                InvoiceRecordActivity.this.page = 1;
                requestList(false);
            }
        });
        //加载数据
        requestList(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (adapter == mAdapter) {
            //展示详情
            Intent intent = new Intent();
            // The row's returned-plan id is what is sent as the order id to the detail screen.
            intent.putExtra("order_id", mAdapter.getData().get(i).getReturnedPlanId());
            startActivityForResult(intent, OrderDetailActivity.class, 8013);
        }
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
        // The trimmed search text is sent as the title filter only when it is non-empty;
        // whitespace alone means no filter.
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            dto.setTitle(mEtSearch.getText().toString().trim());
        }
        // isFirstPage is derived from the counter, so any request for page 1 replaces the list
        // instead of adding to it.
        mPresenter.requestList(page == 1, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean isFirstPage, InvoiceAddRecordVO invoiceAddRecordVO) {
        // Both spinners are stopped first, so a null body still ends the refresh or load-more
        // animation.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (invoiceAddRecordVO == null) return;
        // Page 1 replaces the rows; later pages are appended to the existing ones.
        if (isFirstPage) {
            mList.clear();
        }
        // Header is the title, the summed amount with a ten-thousands unit suffix, and the total
        // record count in parentheses.
        mTvNumber.setText(title + invoiceAddRecordVO.getSumMoney() + "万(" + invoiceAddRecordVO.getPageTotal() + ")");
        if (CollectionUtils.isNotEmpty(invoiceAddRecordVO.getList())) {
            mList.addAll(invoiceAddRecordVO.getList());
        }
        mAdapter.notifyDataSetChanged();

        // Load-more stays enabled only while pages remain, e.g. with 3 pages, reaching page 3
        // turns it off.
        if (page >= invoiceAddRecordVO.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load-more keeps the rows and steps page back; any other failure clears all rows.
        if (page > 1) {
            // Refresh and search reset page to 1 before requesting, so page above 1 here means a
            // load-more failed; stepping back lets the next load-more fetch the same page again.
            page--;
            return;
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }
}
