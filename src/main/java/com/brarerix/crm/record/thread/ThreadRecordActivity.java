/*
 * Lists the clues linked to a caller's query one page at a time, loaded through
 * ThreadRecordPresenter. initData settles the date range: dates carried in a parcelable monitor
 * value win over plain extras, and the current month is the fallback. It then widens the range to
 * whole days. initRecyclerView wires paging and fires the first request. requestList sends the
 * page, size, team, time span, type, user ids and any typed search text. requestListSuccess
 * replaces or appends rows in clueList and sets the total and the load-more state. Tapping a row
 * opens the clue detail, and a RESULT_OK return reloads from page 1.
 */
package com.brarerix.crm.record.thread;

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
import com.brarerix.MonitorVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.ThreadAddRecordVO;
import com.brarerix.crm.thread.thread_detail.ThreadDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 相关线索列表
 */
public class ThreadRecordActivity extends BaseMVPActivity<ThreadRecordContract.View, ThreadRecordPresenter> implements ThreadRecordContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private ImageView mImgRightTop;
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvNumber;
    private TextView mTvTime;

    private ThreadRecordAdapter mAdapter;
    /**
     * Same list object the adapter was given, so rows change in place and are followed by
     * notifyDataSetChanged.
     */
    private List<ThreadAddRecordVO.ListEntity> clueList = new ArrayList<>();
    private int page = 1;
    private int pageSize = 10;
    /**
     * Whole-day bounds set at the end of initData; until then, the local start and end there
     * shadow these fields.
     */
    private String start;
    private String end;

    private int flag;
    private int sourceCode;
    private List<String> createByList = new ArrayList<>();
    private String title;
    private MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean monitorValue;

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
        mEtSearch.setHint("搜索线索名称,归属人");



    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("相关线索列表");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        // User ids for the query; this is null when the extra was not put.
        createByList = (List<String>) getIntent().getSerializableExtra("department_user_list");
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag", 0);
        sourceCode = getIntent().getIntExtra("source_code", 0);

        //时间
        String start = getIntent().getStringExtra("start_time");
        String end = getIntent().getStringExtra("end_time");

        // When the monitor value has deep params, both dates come from them instead of the extras;
        // an empty one there still leads to the month fallback below.
        monitorValue = getIntent().getParcelableExtra("bean");
        if (monitorValue != null && monitorValue.getDeepParams() != null) {
            start = monitorValue.getDeepParams().getTimeBegin();
            end = monitorValue.getDeepParams().getTimeEnd();
        }

        // If either bound is missing, both become the first and last day of the current month, so
        // a half-given range is never sent.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            String date = DateSelectUtils.getCurrDate("yyyy-MM-dd");
            start = DateSelectUtils.getFirstDayOfMonth(date, "yyyy-MM-dd", "yyyy-MM-dd");
            end = DateSelectUtils.getLastDayOfMonth(date, "yyyy-MM-dd", "yyyy-MM-dd");
        }
        String start1 = DateSelectUtils.format2format(start, "yyyy-MM-dd", "MM/dd");
        String end1 = DateSelectUtils.format2format(end, "yyyy-MM-dd", "MM/dd");

        // Equal bounds show a single MM/dd; otherwise both are shown, joined by a dash.
        if (TextUtils.equals(start,end)) {
            mTvTime.setText(start1);
        }else {
            mTvTime.setText(String.format("%s-%s", start1, end1));
        }
        // Set on the fields only after the label is built, so the label uses plain dates while
        // requests send whole days from 00:00:00 to 23:59:59.
        this.start = start+" 00:00:00";
        this.end = end+" 23:59:59";




        initRecyclerView();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        // mAdapter exists only after initData has run initRecyclerView, so that must happen first.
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
                // Every text change restarts at page 1, so the filtered result replaces the rows
                // instead of being appended.
                page = 1;
                requestList(false);
            }
        });

        //搜索键的监听
        mEtSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Requests already follow each edit, so the search key only closes the keyboard
                // and consumes the action.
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
    protected String setTopBarTitle() {
        return "";
    }


    /**
     * RV初始化
     */
    private void initRecyclerView() {
        mAdapter = new ThreadRecordAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无相关线索"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setNewData(clueList);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // If the next page fails, requestListFailure steps page back so a retry asks for
                // the same page.
                page++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(false);
            }
        });
        // Only this first load shows a progress dialog.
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

        // The trimmed search text is sent as title only when non-empty, so a blank box queries
        // without a name filter.
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            addRecordDTO.setTitle(mEtSearch.getText().toString().trim());
        }
        // page == 1 marks a refresh, which clears clueList before the new rows are added.
        mPresenter.requestList(page == 1, showProgress, addRecordDTO, sourceCode);
    }

    /**
     * 增加新增列表数据
     */
    @Override
    public void requestListSuccess(boolean isRefresh, ThreadAddRecordVO bean) {
        // Stops both indicators before the null check, so a null body still ends them.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (bean==null){
            return;
        }
        if (isRefresh) {
            clueList.clear();
        }
        // The count in the header comes from pageTotal, so each response updates it.
        mTvNumber.setText(title+"("+bean.getPageTotal()+")");
        if (CollectionUtils.isNotEmpty(bean.getList())) {
            clueList.addAll(bean.getList());
        }
        mAdapter.notifyDataSetChanged();

        // Page 2 with getPages 2 turns load-more off; page 1 of 2 keeps it on.
        if (page >= bean.getPages()) {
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
        // On failure the rows already loaded stay on screen; the indicators are stopped and a
        // raised page number goes back so the same page is requested again.
        if (page > 1) {
            page--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen gets source_code 2 and the tapped row's clueId; request code 9111 ties
        // its result back to onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("source_code", 2);
        intent.putExtra("thread_id", mAdapter.getData().get(position).getClueId());
        startActivityForResult(intent, ThreadDetailActivity.class,9111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 9111:
                // After a RESULT_OK from the detail screen, the list restarts at page 1 without a
                // progress dialog.
                page = 1;
                requestList(false);
                break;

        }
    }
}
