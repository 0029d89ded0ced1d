/*
 * Lists cost records for a set of members over a date range, page by page, and opens an approval
 * page for a tapped record. initData reads the member ids, month, title, query type, source and an
 * optional range from the Intent. With source 1 it uses the range it was given; with any other
 * source it derives the range from the month. requestList turns these fields into an AddRecordDTO
 * for the presenter, whose callbacks keep the page, mList and load-more in step, and an OK result
 * from the approval page reloads from page 1.
 */
package com.brarerix.crm.record.cost.cost_list;

import android.app.Activity;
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
import com.brarerix.crm.model.result.add_record.CostListVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.approval.PageRouterUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 功    能：费用页面
 */
public class CostRecordActivity extends BaseMVPActivity<CostListContract.View, CostListPresenter>
        implements CostListContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private ImageView mImgRightTop;
    private TextView mTvNumber;
    private TextView mTvTime;
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private CostListAdapter mAdapter;
    /**
     * Rows gathered across pages; a refresh clears it and each loaded page is appended to it.
     */
    private List<CostListVO.ListEntity> mList = new ArrayList<>();

    /**
     * One-based number of the page to ask for, moved back on a failure or empty answer. Pages hold
     * 10 rows here, against 20 in CostDataActivity.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Month extra; the header shows it as is, and it sets the range when the source is not 1.
     */
    private String time;
    //成员
    private List<String> createByList = new ArrayList<>();
    private String title;
    //查询类型
    private int flag;
    //点击数据来源
    private int sourceCode;
    //开始时间
    private String start;
    //结束时间
    private String end;

    @Override
    protected String setTopBarTitle() {
        return "客户费用数据";
    }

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

        // The search box is hidden, so requestList normally sends no title filter.
        mEtSearch.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The base top bar is hidden and the title goes into the layout's own tv_title_top.
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("客户费用数据");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        // Unchecked cast; if the extra is missing, the member list is null and is sent as null.
        createByList = (List<String>) getIntent().getSerializableExtra("department_user_list");
        time = getIntent().getStringExtra("time");
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag", 0);
        sourceCode = getIntent().getIntExtra("source_code", 0);

        start = getIntent().getStringExtra("start_time");
        end = getIntent().getStringExtra("end_time");
        // Source 1 is what CostDataActivity sends: day-boundary times are appended to the incoming
        // start_time and end_time, and the header shows them as MM/dd-MM/dd.
        if (sourceCode == 1) {
            start += " 00:00:00";
            end += " 23:59:59";
            String startDay = DateSelectUtils.format2format(start, "yyyy-MM-dd HH:mm:ss", "MM/dd");
            String endDay = DateSelectUtils.format2format(end, "yyyy-MM-dd HH:mm:ss", "MM/dd");
            mTvTime.setText(String.format("%s-%s", startDay, endDay));
        } else {
            // For other sources the header shows the raw month text, and start and end come from
            // DateSelectUtils given the patterns yyyy-MM-dd and yyyy/MM, with 00:00:00 and
            // 23:59:59 added.
            mTvTime.setText(time);
            start = DateSelectUtils.getFirstDayInMonth("yyyy-MM-dd",
                    "yyyy/MM", time) + " 00:00:00";
            end = DateSelectUtils.getEndDayInMonth("yyyy-MM-dd",
                    "yyyy/MM", time) + " 23:59:59";
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new CostListAdapter();
        // The empty view shows while mList has no rows, and the footer is added once under the
        // list.
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无客户费用"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Later results go into mList and are followed by notifyDataSetChanged.
        mAdapter.setNewData(mList);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull restarts at page 1, which requestList treats as a refresh that clears
                // mList.
                page = 1;
                requestList(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request and moves back if it fails or returns
                // nothing.
                page++;
                requestList(false);
            }
        });

        // Only this first load shows a progress indicator.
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
                // Every text change reloads from page 1 with the trimmed text as the title filter.
                page = 1;
                requestList(false);
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only closes the keyboard; the watcher has already reloaded.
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

    /**
     * isRefresh is derived as page == 1, so a load-more keeps the rows already shown.
     */
    private void requestList(boolean progress) {
        AddRecordDTO dto = new AddRecordDTO();
        dto.setPageNum(page);
        dto.setPageSize(pageSize);
        dto.setTeamId(SharedUtils.getCompanyId());
        dto.setQueryTimeStart(start);
        dto.setQueryTimeEnd(end);
        dto.setType(flag);
        dto.setUserIds(createByList);
        // Blank or whitespace-only text adds no title filter.
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            dto.setTitle(mEtSearch.getText().toString().trim());
        }

        // The code is sent only for source 0 or 1; a missing source_code extra reads as 0.
        if (sourceCode==0||sourceCode == 1) {
            dto.setCode("DATA-CRM-ALL-GP");
        }

        mPresenter.requestList(page == 1, progress, dto);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, CostListVO data) {
        // Both indicators are finished because either a pull or a load-more may be running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (data == null) {
            // With no data, a load-more steps back (page 2 becomes 1); a refresh keeps the old
            // rows.
            if (!isRefresh && page > 1) {
                page--;
            }
            return;
        }
        if (isRefresh) {
            mList.clear();
        }

        // The header joins the title, the money total and the getPageTotal count in brackets.
        mTvNumber.setText(title + data.getMoneyTotal() + "(" + data.getPageTotal() + ")");
        // Rows here come from getLists, whereas the cost-data screen reads getList.
        if (CollectionUtils.isNotEmpty(data.getLists())) {
            mList.addAll(data.getLists());
        }
        mAdapter.notifyDataSetChanged();

        // With getPages() at 2, load-more stays on after page 1 and turns off after page 2.
        if (page >= data.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The page never drops below 1, so the next load-more asks for the failed page again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the approval page for the tapped record's approve id through PageRouterUtils with
        // a fixed page id and the values 1 and false; that 1 equals the request code
        // onActivityResult checks.
        PageRouterUtils.startPage(this, "1565750481980173",
                mAdapter.getItem(position).getApproveId(),
                1, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the list as it is.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Setting page to 1 first makes requestList treat the reload as a refresh, so mList is
        // cleared and refilled with progress shown.
        if (requestCode==1) {
            page=1;
            requestList(true);
        }
    }
}
