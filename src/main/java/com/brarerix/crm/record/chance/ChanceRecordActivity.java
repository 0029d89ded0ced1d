/*
 * Shows a paged, searchable list of business opportunities for one date range and set of users,
 * with data loaded through ChanceRecordPresenter. initData reads the intent extras, falls back to
 * the current month when dates are missing, shows the range as MM/dd, and stores full-day
 * timestamps before building the list. requestList packs the filters into an AddRecordDTO, and the
 * presenter answers through requestListSuccess or requestListFailure, which replace or append
 * mList and switch load-more on or off. The field page is shared state: refresh, search edits and
 * an OK result from the detail screen reset it to 1, load-more raises it, and a failed load lowers
 * it again. initListener attaches to mAdapter, so initRecyclerView must already have run from
 * initData.
 */
package com.brarerix.crm.record.chance;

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
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.ChanceAddRecordVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 新增记录 - 相关商机
 */
public class ChanceRecordActivity extends BaseMVPActivity<ChanceRecordContract.View, ChanceRecordPresenter>
        implements ChanceRecordContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private ImageView mImgRightTop;
    private TextView mTvNumber;
    private TextView mTvTime;
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private ChanceRecordAdapter mAdapter;
    /**
     * Backing list handed to the adapter with setNewData; the success callback clears or appends
     * to it and then calls notifyDataSetChanged.
     */
    private List<ChanceAddRecordVO.ListEntity> mList = new ArrayList<>();
    /**
     * Query bounds sent to the server: the chosen day plus " 00:00:00" for start and " 23:59:59"
     * for end, so both end days are covered in full.
     */
    private String start;
    private String end;
    private String title;
    /**
     * Sent unchanged as the request's type.
     */
    private int flag;
    /**
     * One-based page number; any request made while it is 1 is treated as a refresh that replaces
     * the list.
     */
    private int page = 1;
    /**
     * Passed to the presenter, where it picks the endpoint; it defaults to 0 when the extra is
     * absent.
     */
    private int sourceCode;
    /**
     * When present with deep params, its begin and end times override the intent's start_time and
     * end_time.
     */
    private MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean monitorValue;
    /**
     * User ids sent as a filter, replaced by the intent extra in initData; it is null if the extra
     * is missing.
     */
    private List<String> createByList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.record_activity_record;
    }

    @Override
    protected void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvTitleTop = (TextView) findViewById(R.id.tv_title_top);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mImgRightTop = (ImageView) findViewById(R.id.img_right_top);
        mTvNumber = (TextView) findViewById(R.id.tv_number);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mEtSearch.setHint("搜索商机名称,归属人");
    }

    @Override
    protected void initData() {
        // The top bar from the base class is hidden; this layout's own title view is used instead.
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("相关商机列表");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        createByList = (List<String>) getIntent().getSerializableExtra("department_user_list");
        getIntent().getStringExtra("time");
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag", 0);
        sourceCode = getIntent().getIntExtra("source_code", 0);
        String startTime = getIntent().getStringExtra("start_time");
        String endTime = getIntent().getStringExtra("end_time");

        monitorValue = getIntent().getParcelableExtra("bean");
        // The monitor bean takes priority over the plain time extras when it carries deep params.
        if (monitorValue != null && monitorValue.getDeepParams() != null) {
            startTime = monitorValue.getDeepParams().getTimeBegin();
            endTime = monitorValue.getDeepParams().getTimeEnd();
        }

        // 设置日期
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            String currDate = DateSelectUtils.getCurrDate("yyyy-MM-dd");
            startTime = DateSelectUtils.getFirstDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
            endTime = DateSelectUtils.getLastDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
        }

        // 对日期进行处理 MM/dd
        String start = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
        String end = DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");

        // A one-day range shows a single MM/dd date; otherwise both are shown joined by a hyphen.
        if (TextUtils.equals(startTime, endTime)) {
            mTvTime.setText(start);
        } else {
            mTvTime.setText(String.format("%s-%s", start, end));
        }

        // Uses the unformatted yyyy-MM-dd values, not the MM/dd display strings built just above.
        this.start = startTime + " 00:00:00";
        this.end = endTime + " 23:59:59";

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
                // Every edit of the search text restarts at the first page, so the list always
                // matches the current text; no progress dialog is shown.
                page = 1;
                requestList(false);
            }
        });
        // The search key only closes the keyboard, because the text watcher has already sent the
        // request; returning true consumes the action.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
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
    protected String setTopBarTitle() {
        return "";
    }

    private void initRecyclerView() {
        mAdapter = new ChanceRecordAdapter();
        // The empty view and the footer are set before the adapter is attached, so an empty first
        // page shows the empty message.
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无相关商机"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request; requestListFailure lowers it again if the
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
        // Only this first load shows a progress dialog; refresh, load-more and search requests run
        // silently.
        requestList(true);
    }

    private void requestList(boolean showProgress) {
        AddRecordDTO addRecordDTO = new AddRecordDTO();
        addRecordDTO.setPageNum(page);
        addRecordDTO.setPageSize(10);
        addRecordDTO.setTeamId(SharedUtils.getCompanyId());
        addRecordDTO.setQueryTimeStart(start);
        addRecordDTO.setQueryTimeEnd(end);
        addRecordDTO.setType(flag);
        addRecordDTO.setUserIds(createByList);
        // Blank or whitespace-only text is not sent, so the server gets no title filter; otherwise
        // the trimmed text goes in as the title.
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            addRecordDTO.setTitle(mEtSearch.getText().toString().trim());
        }
        // The refresh flag is page == 1, so a search or refresh reply clears mList before adding
        // the rows.
        mPresenter.requestList(page == 1, showProgress, addRecordDTO, sourceCode);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, ChanceAddRecordVO data) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null body on a load-more undoes the page increment, so the next load-more asks for the
        // same page again.
        if (data == null) {
            if (!isRefresh && page > 1) {
                page--;
            }
            return;
        }
        if (isRefresh)
            mList.clear();
        // The header shows the title with the total count, for example a total of 25 gives
        // "title(25)".
        mTvNumber.setText(title + "(" + data.getPageTotal() + ")");
        if (CollectionUtils.isNotEmpty(data.getList()))
            mList.addAll(data.getList());
        mAdapter.notifyDataSetChanged();
        // Load-more is turned off once the current page reaches the page count, for example on
        // page 3 of 3 pages.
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
        // Undoes the increment from onLoadMore; page never drops below 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("source_code", 2);
        // Reads from the adapter's data, which holds the rows shown, to get the ids for the detail
        // screen.
        intent.putExtra("chance_id", mAdapter.getData().get(position).getChanceId());
        intent.putExtra("consumer_id", mAdapter.getData().get(position).getCustomerId());
        startActivityForResult(intent, ChanceDetailActivity.class, 9111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads; a cancelled detail screen leaves the list as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 处理结果
        switch (requestCode) {
            case 9111:
                // The detail screen's request code triggers a full reload from the first page, so
                // any changes made there show up in the list.
                page = 1;
                requestList(false);
                break;
            default:
                break;
        }
    }
}
