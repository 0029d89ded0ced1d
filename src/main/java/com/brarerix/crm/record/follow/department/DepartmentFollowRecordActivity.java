/*
 * Shows a paged list of per-user follow-up totals for a team over a date range, with
 * pull-to-refresh and load-more. initData reads the user list, label, type flag, source and dates
 * from the starting Intent. When source code 2 arrives with monitor deep params, those params
 * supply the dates and the request body. Otherwise an AddRecordDTO is built from the page, dates,
 * type and users. The presenter posts the request and reports back through requestListSuccess or
 * requestListFailure, which update mList, the list the adapter displays. Tapping a row opens the
 * personal follow-record screen for that one user.
 */
package com.brarerix.crm.record.follow.department;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.brarerix.crm.model.result.add_record.DepartmentFollowRecordVO;
import com.brarerix.crm.record.follow.personal.PersonalFollowRecordActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DepartmentFollowRecordActivity extends BaseMVPActivity<DepartmentFollowRecordContract.View, DepartmentFollowRecordPresenter>
        implements DepartmentFollowRecordContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private ImageView mImgRightTop;
    private TextView mTvNumber;
    private TextView mTvTime;
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private DepartmentFollowRecordAdapter mAdapter;
    /**
     * The adapter is bound to this exact instance by setNewData, and responses clear or append to
     * it before notifying the adapter, so it must be changed in place and never swapped for a new
     * list.
     */
    private List<DepartmentFollowRecordVO.ListEntity> mList = new ArrayList<>();
    private String title;
    private int flag;
    private String start;
    private String end;
    /**
     * One-based page number. Load-more advances it before requesting, refresh resets it to 1, and
     * a failed later page steps it back.
     */
    private int page = 1;
    private ArrayList<String> createByList = new ArrayList<>();
    /**
     * The value 2, together with non-null monitor deep params, switches both where the dates come
     * from and which request is sent.
     */
    private int sourceCode;
    private String intentStartTime;
    private String intentEndTime;
    private MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean monitorValue;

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
        mEtSearch.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("跟进管理");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        // This replaces the initial empty list with the Intent extra, which becomes the user ids
        // of the non-monitor request; it is null if the extra is absent.
        createByList = (ArrayList<String>) getIntent().getSerializableExtra("department_user_list");
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag", 0);
        sourceCode = getIntent().getIntExtra("source_code", 0);
        intentStartTime = getIntent().getStringExtra("start_time");
        intentEndTime = getIntent().getStringExtra("end_time");
        monitorValue = getIntent().getParcelableExtra("bean");
        //从监控过来，隐藏搜索框、自己设置时间
        if (sourceCode == 2 && monitorValue != null && monitorValue.getDeepParams() != null) {
            mEtSearch.setVisibility(View.GONE);
            intentStartTime = monitorValue.getDeepParams().getTimeBegin();
            intentEndTime = monitorValue.getDeepParams().getTimeEnd();
        }
        // If either bound is missing, both are reset to the first and last day of the current
        // month in yyyy-MM-dd form, so a partial range is never used.
        if (TextUtils.isEmpty(intentStartTime) || TextUtils.isEmpty(intentEndTime)) {
            String currDate = DateSelectUtils.getCurrDate("yyyy-MM-dd");
            intentStartTime = DateSelectUtils.getFirstDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
            intentEndTime = DateSelectUtils.getLastDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
        }
        String startText = DateSelectUtils.format2format(intentStartTime, "yyyy-MM-dd", "MM/dd");
        String endText = DateSelectUtils.format2format(intentEndTime, "yyyy-MM-dd", "MM/dd");
        // A single-day range shows one "MM/dd" label; otherwise both are joined with a dash, for
        // example "03/01-03/31".
        if (TextUtils.equals(intentStartTime, intentEndTime)) {
            mTvTime.setText(startText);
        } else {
            mTvTime.setText(String.format("%s-%s", startText, endText));
        }
        // These widen the dates to whole days. Equal start and end dates cover that day from
        // 00:00:00 through 23:59:59.
        start = intentStartTime + " 00:00:00";
        end = intentEndTime + " 23:59:59";
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        // mAdapter is created in initRecyclerView, which initData calls, so this line needs
        // initData to have run first.
        mAdapter.setOnItemClickListener(this);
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("flag", 1);
        intent.putExtra("start_time", intentStartTime);
        intent.putExtra("end_time", intentEndTime);
        intent.putExtra("source_code", sourceCode);
        intent.putExtra("title", "新增跟进");
        if (sourceCode == 2) {
            intent.putExtra("bean", monitorValue);
        }
        ArrayList<String> objects = new ArrayList<>();
        // The user list holds just the tapped user's id, so the next screen is limited to that
        // person.
        objects.add(mAdapter.getItem(position).getUserId());
        intent.putExtra("department_user_list", objects);
        intent.putExtra("name", mAdapter.getItem(position).getUserName());
        intent.putExtra("id", mAdapter.getItem(position).getUserId());
        startActivity(intent, PersonalFollowRecordActivity.class);
    }

    private void initRecyclerView() {
        //适配器
        mAdapter = new DepartmentFollowRecordAdapter();
        // The empty view appears while mList has no rows; the footer view is always appended below
        // the rows.
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无跟进"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, and requestListFailure undoes this if the
                // page fails to load.
                page++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response replace the rows instead of adding to
                // them.
                page = 1;
                requestList(false);
            }
        });
        // Only this first call passes true, which the presenter takes as its loading flag to show
        // a progress dialog.
        requestList(true);
    }

    private void requestList(boolean isFirst) {
        if (sourceCode == 2 && monitorValue != null && monitorValue.getDeepParams() != null) {
            // Source 2 with its deep params queries with them. The page number is written into
            // the shared bean itself.
            MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean.DeepParamBean deepParams = monitorValue.getDeepParams();
            deepParams.setPage(page);
            // page == 1 fills the presenter's first flag and returns as the isFirst of
            // requestListSuccess. The caller's isFirst fills the presenter's loading flag.
            mPresenter.requestList(page == 1, isFirst, deepParams, monitorValue.getDeepPath());
        } else {
            AddRecordDTO addRecordDTO = new AddRecordDTO();
            addRecordDTO.setPageNum(page);
            // The page size of 10 applies only to this branch; the monitor branch sends whatever
            // paging the deep params hold besides the page number.
            addRecordDTO.setPageSize(10);
            addRecordDTO.setTeamId(SharedUtils.getCompanyId());
            addRecordDTO.setQueryTimeStart(start);
            addRecordDTO.setQueryTimeEnd(end);
            addRecordDTO.setType(flag);
            addRecordDTO.setUserIds(createByList);
            mPresenter.requestList(page == 1, isFirst, addRecordDTO);
        }
    }

    @Override
    public void requestListSuccess(boolean isFirst, DepartmentFollowRecordVO departmentVO) {
        // Both indicators are finished whichever gesture started the request, since only one of
        // them is ever active.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // A response with no data leaves the rows and the page number as they were.
        if (departmentVO == null) {
            return;
        }
        //首页清空数据
        if (isFirst) {
            mList.clear();
        }
        mTvNumber.setText(title + "(" + departmentVO.getFollowSumNumber() + ")");
        if (CollectionUtils.isNotEmpty(departmentVO.getList())) {
            mList.addAll(departmentVO.getList());
        }
        mAdapter.notifyDataSetChanged();
        // The page count from the server turns off load-more. For example, with 3 pages, reaching
        // page 3 disables it, and a refresh back to page 1 turns it on again.
        if (page >= departmentVO.getPages()) {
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
        // A failed load of a later page keeps the rows shown and steps the page back, so the
        // next load-more asks for the same page again; a failed first page empties the list.
        if (page > 1) {
            page--;
            return;
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }
}
