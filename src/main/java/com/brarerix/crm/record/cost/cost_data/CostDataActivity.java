/*
 * Shows a paged list of per-person cost totals for a date range and opens that person's cost
 * records when a row is tapped. initData reads the month, member ids, title, query type and source
 * from the Intent, turns the month into start and end timestamps, then initRecyclerView builds the
 * list and sends the first request. requestList packs these fields and the page into an
 * AddRecordDTO for the presenter, which answers through requestListSuccess or requestListFailure.
 * Those two callbacks keep the page counter, the row list mList and the load-more switch in step.
 */
package com.brarerix.crm.record.cost.cost_data;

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
import com.brarerix.crm.model.result.add_record.CostDataVO;
import com.brarerix.crm.record.cost.cost_list.CostRecordActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 功    能：客户费用数据
 */
public class CostDataActivity extends BaseMVPActivity<CostDataContract.View, CostDataPresenter>
        implements CostDataContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private ImageView mImgRightTop;
    private TextView mTvNumber;
    private TextView mTvTime;
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private CostDataAdapter mAdapter;

    /**
     * Rows gathered across pages; a refresh clears it and each loaded page is appended to it.
     */
    private List<CostDataVO.ListEntity> mList = new ArrayList<>();

    /**
     * One-based number of the page to ask for; it moves forward before a load-more and back when
     * that load fails or returns no data. Pages hold 20 rows.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Raw "time" extra; start and end are derived from it, and it is passed on unchanged to
     * CostRecordActivity.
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

        // The search box is hidden, so while it stays empty requestList sends no title filter.
        mEtSearch.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The base top bar is hidden and the title goes into the layout's own tv_title_top
        // instead.
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("客户费用数据");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        // Unchecked cast of the member id list; if the extra is missing, the list is null and is
        // sent in the request as null.
        createByList = (List<String>) getIntent().getSerializableExtra("department_user_list");
        time = getIntent().getStringExtra("time");
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag", 0);
        sourceCode = getIntent().getIntExtra("source_code", 0);
        // The fixed times make the range cover whole days: start gets 00:00:00 and end gets
        // 23:59:59, giving the yyyy-MM-dd HH:mm:ss pattern that the next two lines parse back.
        start = DateSelectUtils.getFirstDayOfMonth(time, "yyyy-MM-dd", "yyyy-MM-dd") + " 00:00:00";
        end = DateSelectUtils.getLastDayOfMonth(time, "yyyy-MM-dd", "yyyy-MM-dd") + " 23:59:59";
        String startDay = DateSelectUtils.format2format(start, "yyyy-MM-dd HH:mm:ss", "MM/dd");
        String endDay = DateSelectUtils.format2format(end, "yyyy-MM-dd HH:mm:ss", "MM/dd");
        // The header shows the range as two MM/dd values joined by a dash.
        mTvTime.setText(String.format("%s-%s", startDay, endDay));
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new CostDataAdapter();
        // The empty view shows while mList holds no rows, and the footer is added once and stays
        // under the list.
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无客户费用"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Later results are written into mList and followed by notifyDataSetChanged, not by
        // another setNewData call.
        mAdapter.setNewData(mList);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down restarts at page 1, which requestList reports as a refresh, so
                // requestListSuccess clears mList before adding rows.
                page = 1;
                requestList(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request; a failure or empty answer moves it
                // back so the same page is asked for again.
                page++;
                requestList(false);
            }
        });

        // Only this first load passes true and shows a progress indicator; pulls and search
        // reloads pass false.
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
                // Every edit restarts at page 1 and reloads, using the trimmed text as the title
                // filter.
                page = 1;
                requestList(false);
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only closes the keyboard, because the text watcher has already
            // reloaded.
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
     * isRefresh is derived as page == 1, so a load-more never clears the rows already shown.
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
        if (sourceCode == 0 || sourceCode == 1) {
            dto.setCode("DATA-CRM-ALL-GP");
        }

        mPresenter.requestList(page == 1, progress, dto);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, CostDataVO data) {
        // Both indicators are finished because the request may have come from a pull or from a
        // load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (data == null) {
            // With no data, a load-more steps back (page 3 becomes 2, so the next load-more asks
            // for 3 again); a refresh keeps page 1 and the old rows.
            if (!isRefresh && page > 1) {
                page--;
            }
            return;
        }
        if (isRefresh) {
            mList.clear();
        }

        // The header joins the title, the money total and the getPageTotal count in brackets, e.g.
        // a total of 1200 with a count of 8 gives title + "1200(8)".
        mTvNumber.setText(title + data.getMoneyTotal() + "(" + data.getPageTotal() + ")");
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();

        // Load-more stays on until page reaches getPages(): with 3 pages it is on after pages 1
        // and 2 and off after page 3.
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
        // The page never drops below 1; a failed load-more returns to the last page that loaded.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the record list for the tapped person with flag 1 and source 1, reusing this
        // screen's built start and end as start_time and end_time.
        Intent intent = new Intent(CostDataActivity.this, CostRecordActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("title", mAdapter.getItem(position).getUserName() + "申请费用");
        intent.putExtra("flag", 1);
        intent.putExtra("source_code", 1);
        intent.putExtra("start_time", start);
        intent.putExtra("end_time", end);
        List<String> userList = new ArrayList<>();
        userList.add(mAdapter.getItem(position).getUserId());
        // ArrayList is Serializable, and the cast selects putExtra(String, Serializable);
        // CostRecordActivity reads the list back with getSerializableExtra.
        intent.putExtra("department_user_list", (Serializable) userList);
        startActivity(intent);
    }

}
