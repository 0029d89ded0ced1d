/*
 * Shows a paged, pull-to-refresh list of orders for the date range, user ids and source code
 * passed in the launching Intent. It fetches pages through OrderRecordPresenter and draws them
 * with OrderRecordAdapter. initData reads the extras, fixes the date window and builds the list,
 * which sends the first request. Refresh, search edits and a returned detail screen reload page 1,
 * while load-more moves page forward. requestList chooses between the monitor deep-params request
 * and a built AddRecordDTO, and the presenter answers through requestListSuccess or
 * requestListFailure, which update the shared mList and the load-more state.
 */
package com.brarerix.crm.record.order;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.brarerix.crm.model.result.add_record.OrderAddRecordVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class OrderRecordActivity extends BaseMVPActivity<OrderRecordContract.View, OrderRecordPresenter> implements OrderRecordContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private ImageView mImgBack;//返回按钮
    private TextView mTvTitleTop;//标题
    private TextView mTvCompanyName;//"当前工作台：XXXXXXXXX"
    private ImageView mImgRightTop;//右上角 图标
    private EditText mEtSearch;//搜索栏
    private RecyclerView mRecyclerView;//列表
    private SmartRefreshLayout mRefreshLayout;//refreshLayout
    private TextView mTvNumber; // 全部: 123
    private TextView mTvTime;   //时间段 MM/dd
    /**
     * Page of the last request. It is reset to 1 on refresh, search or return from detail, raised
     * on load-more, and stepped back when a load-more fails.
     */
    private int page = 1;

    /**
     * Row data handed to mAdapter through setNewData; the response handlers clear or append to it
     * and then notify the adapter.
     */
    private List<OrderAddRecordVO.ListEntity> mList = new ArrayList<>();
    private OrderRecordAdapter mAdapter;

    /**
     * User ids from the department_user_list extra, sent as userIds in every DTO request; null
     * when the extra is absent.
     */
    private List<String> createByList = new ArrayList<>();
    private String title;
    private String start;
    private String end;
    /**
     * Sent as the DTO type; 0 when the Intent has no flag extra.
     */
    private int flag;
    /**
     * Chooses the title, search visibility, the DTO code, whether money appears in the count line
     * and, through the presenter, the endpoint. Code 6 with deep params switches to the monitor
     * request.
     */
    private int sourceCode;//跳转要展示的列表 code
    /**
     * Monitor item from the bean extra. When it has deep params they supply the date range and,
     * for source code 6, the whole request body and path.
     */
    private MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean monitorValue;

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.record_activity_record;
    }


    /**
     * 初始化视图组件
     */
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

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        //隐藏导航栏
        getTopbarView().hideTopBar();
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        // 带入的参数
        createByList = (List<String>) getIntent().getSerializableExtra("department_user_list");
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag", 0);
        sourceCode = getIntent().getIntExtra("source_code", 0);

        // Code 5 shows the plain order title and hides the search box.
        if (sourceCode == 5) {
            mTvTitleTop.setText("订单");
            mEtSearch.setVisibility(View.GONE);
        } else {
            mTvTitleTop.setText("相关订单列表");
        }

        String startTime = getIntent().getStringExtra("start_time");
        String endTime = getIntent().getStringExtra("end_time");
        monitorValue = getIntent().getParcelableExtra("bean");
        // Deep params override the Intent start and end dates and hide search.
        if (monitorValue != null) {
            if (monitorValue.getDeepParams() != null) {
                mEtSearch.setVisibility(View.GONE);
                startTime = monitorValue.getDeepParams().getTimeBegin();
                endTime = monitorValue.getDeepParams().getTimeEnd();
            }
        }

        //开始时间 和 结束时间 没有，默认取本月第一天到最后一天
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            // Both dates are replaced even when only one is missing, so a lone start or end date
            // is dropped.
            String currDate = DateSelectUtils.getCurrDate("yyyy-MM-dd");    //这个日期格式,都是yyyy-MM-dd格式
            startTime = DateSelectUtils.getFirstDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
            endTime = DateSelectUtils.getLastDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
        }
        // Display forms turn yyyy-MM-dd into MM/dd for the time label.
        String _startTime = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
        String _endTime = DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");

        if (TextUtils.equals(startTime, endTime)) {//选择一个日期时
            mTvTime.setText(_startTime);
        } else {
            mTvTime.setText(String.format("%s-%s", _startTime, _endTime));
        }

        // Query bounds cover whole days, from midnight of the start day through the last second of
        // the end day.
        start = startTime + " 00:00:00";
        end = endTime + " 23:59:59";

        // Builds the adapter and sends the first request, so it must come after start, end, flag
        // and sourceCode are set.
        initRecyclerView();
    }


    /**
     * 监听事件初始化
     */
    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        // mAdapter is created in initRecyclerView during initData, so initData must run before
        // this.
        mAdapter.setOnItemClickListener(this);


        //搜索  输入框内容变化
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit restarts at page 1 without a progress dialog. Because page is 1, the
                // response replaces the list.
                page = 1;
                requestList(false);
            }
        });

        //搜索  输入法软键盘的搜索按钮
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only closes the keyboard and consumes the action, since the text
            // watcher has already sent the query.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {//返回按钮
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mAdapter) {
            Intent intent = new Intent();
            // The row's returned plan id is passed as the order id. Request code 8013 lets
            // onActivityResult reload the list when the detail screen returns RESULT_OK.
            intent.putExtra("order_id", mAdapter.getData().get(position).getReturnedPlanId());   //订单id
            startActivityForResult(intent, OrderDetailActivity.class, 8013);
        }
    }

    private void initRecyclerView() {
        mAdapter = new OrderRecordAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无相关订单"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        //刷新 或者 加载更多
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page. page is then above 1, so the response is
                // appended to the rows.
                page++;
                requestList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestList(false);
            }
        });

        // Only this first load, and a return from detail, show a progress dialog; refresh,
        // load-more and search pass false.
        requestList(true);
    }

    private void requestList(boolean show) {
        //获得  相关订单列表
        if (sourceCode == 6 && monitorValue != null && monitorValue.getDeepParams() != null) {
            // The monitor's own params are reused with only the page changed, and posted to its
            // deep path.
            MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean.DeepParamBean deepParams = monitorValue.getDeepParams();
            deepParams.setPage(page);
            // page == 1 marks the request as a refresh, so success replaces the rows instead of
            // appending.
            mPresenter.requestList(page == 1 ? true : false, show, deepParams, monitorValue.getDeepPath());
        } else {
            AddRecordDTO dto = new AddRecordDTO();
            dto.setPageNum(page);
            // Pages hold 10 rows; requestListSuccess compares page with vo.getPages() to stop
            // load-more.
            dto.setPageSize(10);
            dto.setTeamId(SharedUtils.getCompanyId());
            dto.setQueryTimeStart(start);
            dto.setQueryTimeEnd(end);
            dto.setType(flag);
            dto.setUserIds(createByList);

            // Trimmed search text is sent as title only when not blank, so a blank box queries
            // with no title filter.
            if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                dto.setTitle(mEtSearch.getText().toString().trim());
            }

            // Codes 1, 3 and 4 send one data code and 5 sends another; every other code sends
            // none.
            if (sourceCode == 1 || sourceCode == 3 || sourceCode == 4) {
                dto.setCode("DATA-CRM-ALL-GP");
            } else if (sourceCode == 5) {
                dto.setCode("DATA-PES-ALL-GP");
            }

            // A monitor drill-down (6) without its deep params lists new orders, as code 0 does.
            mPresenter.requestList(page == 1 ? true : false, show, dto, sourceCode == 6 ? 0 : sourceCode);
        }
    }

    @Override
    public void requestListSuccess(boolean isRefresh, OrderAddRecordVO vo) {
        // Both indicators are finished on every response, whichever action started it.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);

        // A null payload leaves the rows, the count line and the load-more state as they were.
        if (vo == null) {
            return;
        }

        // Clearing only on refresh is what makes load-more pages pile up.
        if (isRefresh) {
            mList.clear();
        }

        // These codes add the summed money before the total. For example, title X, sum 500 and
        // total 12 show X500(12), and other codes show X(12).
        if (sourceCode == 1 || sourceCode == 3 || sourceCode == 4 || sourceCode == 5) {
            mTvNumber.setText(title + vo.getSumMoney() + "(" + vo.getPageTotal() + ")");
        } else {
            mTvNumber.setText(title + "(" + vo.getPageTotal() + ")");
        }

        if (CollectionUtils.isNotEmpty(vo.getList())) {
            mList.addAll(vo.getList());
        }
        mAdapter.notifyDataSetChanged();


        // Load-more turns off once the current page reaches the page count. For example, page 2 of
        // 3 keeps it on and page 3 of 3 turns it off.
        if (page >= vo.getPages()) {
            //没有更多数据了
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        // Both indicators are stopped on failure as well, so the layout leaves its loading state.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }

        // A failed load-more keeps the rows and steps page back; any other failure clears all rows.
        if (page > 1) {
            page--;
            return;
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Activity返回值 接收
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results from any screen started here are ignored.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // Returning from order detail reloads page 1 with a progress dialog, which replaces the
        // list.
        if (requestCode == 8013) {
            page = 1;
            requestList(true);
        }
    }
}
