/*
 * Shows a paged, searchable list of payment records filtered by a date range, a user list and a
 * type, all taken from the launching intent. initData reads the extras, works out the range and
 * builds the list, and the first load goes through requestList. Scrolling, pull-to-refresh, typing
 * in the search box and returning from a detail screen all call requestList again with the shared
 * page counter. requestList picks one of two presenter calls depending on whether monitor
 * parameters came in. The presenter answers through requestListSuccess or requestListFailure,
 * which fill mList and decide whether more pages can load.
 */
package com.brarerix.crm.record.payment_manager;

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
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.ReturnMoneyAddRecordVO;
import com.brarerix.crm.payment_manage.payment_manage_detail.PaymentManageDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PaymentRecordActivity extends BaseMVPActivity<PaymentRecordContract.View, PaymentRecordPresenter> implements PaymentRecordContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Sent to the server as the record type; it is 0 when the intent has no flag extra.
     */
    private int flag;
    private String title;
    /**
     * Chooses the screen title and the query code; with value 4 and monitor parameters present, it
     * also chooses the whole request. Defaults to 0.
     */
    private int sourceCode;

    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private ImageView mImgRightTop;
    private TextView mTvNumber;
    private TextView mTvTime;
    private EditText mEtSearch;


    private RecyclerView mRecyclerView;
    private PaymentRecordAdapter mAdapter;
    /**
     * The same list object is handed to the adapter in initRecyclerView, so the activity changes
     * rows here and then calls notifyDataSetChanged.
     */
    private List<ReturnMoneyAddRecordVO.ListEntity> mList = new ArrayList();
    private SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page of the next request. Refresh, search and a returning detail screen reset it
     * to 1, load-more raises it, and a failed later page lowers it again.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Replaced in initData by the intent's user list and sent as the user ids filter; the
     * unchecked cast there assumes the extra is a serialized list of strings.
     */
    private List<String> createByList = new ArrayList<>();
    private String time;
    /**
     * Start and end are the query bounds that requestList sends for every case except source 4
     * with monitor parameters.
     */
    private String start;
    private String end;
    /**
     * Set only when the caller passed a bean extra. Its deep params replace the date range and the
     * whole request for source 4.
     */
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
        mEtSearch.setHint("搜索回款记录标题,客户名称,归属人");

    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        createByList = (List<String>) getIntent().getSerializableExtra("department_user_list");
        time = getIntent().getStringExtra("time");
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag", 0);
        sourceCode = getIntent().getIntExtra("source_code", 0);
        if (sourceCode == 3) {
            mTvTitleTop.setText("回款订单");
        } else {
            mTvTitleTop.setText("相关回款记录");

        }

        String startDate = getIntent().getStringExtra("start_time");
        String endDate = getIntent().getStringExtra("end_time");
        monitorValue = getIntent().getParcelableExtra("bean");
        // For source 4 the search box is hidden, and the monitor's own begin and end dates replace
        // the intent's dates.
        if (sourceCode == 4 && monitorValue != null && monitorValue.getDeepParams() != null) {
            mEtSearch.setVisibility(View.GONE);
            startDate = monitorValue.getDeepParams().getTimeBegin();
            endDate = monitorValue.getDeepParams().getTimeEnd();
        }
        // Without a full range, default to the current month
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            String currDate = DateSelectUtils.getCurrDate("yyyy-MM-dd");
            startDate = DateSelectUtils.getFirstDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
            endDate = DateSelectUtils.getLastDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
        }
        // Both dates are expected as yyyy-MM-dd. The label shows them as MM/dd: a single day when
        // start and end match, otherwise start-end.
        String startDay = DateSelectUtils.format2format(startDate, "yyyy-MM-dd", "MM/dd");
        String endDay = DateSelectUtils.format2format(endDate, "yyyy-MM-dd", "MM/dd");
        if (TextUtils.equals(startDate, endDate))
            mTvTime.setText(startDay);
        else
            mTvTime.setText(String.format("%s-%s", startDay, endDay));
        // Appending the times makes the query cover whole days, from midnight on the first day to
        // the last second of the last day.
        start = startDate + " 00:00:00";
        end = endDate + " 23:59:59";

        // Creates the adapter and also sends the first request, with the progress indicator shown.
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        // mAdapter exists only after initData has run initRecyclerView, so attaching listeners
        // before that would dereference a null adapter.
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
                // Each text change, including clearing the box, restarts at page 1 and requests
                // without progress. Because page is 1, the result replaces the list rather than
                // being appended.
                page = 1;
                requestList(false);
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only hides the keyboard; the text watcher has already sent the query.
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
        // The position indexes the adapter's data, which is mList. The record's returned plan id
        // opens the detail screen under request code 8013, which onActivityResult checks.
        if (adapter == mAdapter) {
            Intent intent = new Intent();
            intent.putExtra("payment_manage_id", mAdapter.getData().get(position).getReturnedPlanId());
            startActivityForResult(intent, PaymentManageDetailActivity.class, 8013);
        }
    }

    private void initRecyclerView() {
        mAdapter = new PaymentRecordAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无相关回款"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The incremented page is kept even if the request fails; requestListFailure steps
                // it back.
                page++;
                requestList(false);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestList(false);

            }
        });
        requestList(true);
    }


    private void requestList(boolean showProgress) {
        // Source 4 queries with the monitor's own parameters and path
        if (sourceCode == 4 && monitorValue != null && monitorValue.getDeepParams() != null) {
            MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean.DeepParamBean deepParams = monitorValue.getDeepParams();
            // setPage writes into the monitor bean's own params object, so the page number stays
            // stored there between requests.
            deepParams.setPage(page);
            // page == 1 becomes isBack, which tells requestListSuccess to clear the list before
            // adding rows.
            mPresenter.requestList(page == 1, showProgress, deepParams, monitorValue.getDeepPath());
        } else {
            AddRecordDTO dto = new AddRecordDTO();
            dto.setPageNum(page);
            dto.setPageSize(pageSize);
            dto.setTeamId(SharedUtils.getCompanyId());
            dto.setQueryTimeStart(start);
            dto.setQueryTimeEnd(end);
            dto.setType(flag);
            dto.setUserIds(createByList);
            // A blank or whitespace-only search sends no title, so the query is not narrowed.
            if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                dto.setTitle(mEtSearch.getText().toString().trim());
            }
            // Sources 0 to 2 share one code and source 3 has another. Any other source, including
            // 4 without monitor parameters, sends no code.
            if (sourceCode == 0 || sourceCode == 1 || sourceCode == 2) {
                dto.setCode("DATA-CRM-ALL-GP");
            } else if (sourceCode == 3) {
                dto.setCode("DATA-PES-ALL-GP");
            }
            mPresenter.requestList(page == 1, showProgress, dto, sourceCode);
        }

    }

    @Override
    public void requestListSuccess(boolean isBack, ReturnMoneyAddRecordVO data) {
        // Both indicators are stopped before the null check, so a response without data does not
        // leave them running; the shown rows then stay as they were.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (data == null) {
            return;
        }
        if (isBack) {
            mList.clear();
        }
        // The header shows the title, the summed amount followed by 万, and the total count in
        // brackets.
        mTvNumber.setText(title + data.getSumMoney() + "万(" + data.getPageTotal() + ")");
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays on only while pages remain. With 3 pages in total, reaching page 3
        // switches it off, while page 2 leaves it on.
        if (page >= data.getPages()) {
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
        // A failure on a later page keeps the loaded rows and steps the page back so it is retried.
        if (page > 1) {
            page--;
            return;
        }
        // A failure on the first page empties the list and shows the empty view.
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return counts. For code 8013 the list reloads from page 1 with
        // progress, replacing the shown rows.
        if (RESULT_OK != resultCode)
            return;
        if (requestCode == 8013) {
            page = 1;
            requestList(true);
        }

    }
}
