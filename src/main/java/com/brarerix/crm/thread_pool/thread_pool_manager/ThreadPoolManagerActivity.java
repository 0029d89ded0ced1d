/*
 * Shows the clues of one clue pool as a paged, searchable list with three filter bars. On start it
 * asks the presenter for clue status types (type "16") and for up to 1000 pools. The first pool
 * that comes back becomes current, and only then is the clue list requested, since requestList
 * needs a pool. Pool, sort, search text and status filters live in fields that requestList reads
 * on every call, so each change resets pageNum to 1 and calls it again. Results come back through
 * the contract callbacks, which fill the shared mList the adapter displays. Returning OK from the
 * detail screen reloads page one.
 */
package com.brarerix.crm.thread_pool.thread_pool_manager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeListPopWindow;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.crm.thread.model.result.ClueListResult;
import com.brarerix.crm.thread.thread_detail.ThreadDetailActivity;
import com.brarerix.crm.thread_pool.model.request.ThreadPoolListRequest;
import com.brarerix.crm.thread_pool.model.request.ThreadlListRequest;
import com.brarerix.crm.thread_pool.model.result.ThreadPoolListBean;
import com.brarerix.crm.thread_pool.model.result.ThreadPoolListResult;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 *
 * Description：线索池管理

 */
public class ThreadPoolManagerActivity extends BaseMVPActivity<ThreadPoolManagerContract.View, ThreadManagerPoolPresenter> implements ThreadPoolManagerContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private EditText mSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView mImgCheck;
    private TextView mTvRule;
    private TextView mTvFilterCustomerType;
    private LinearLayout mLlFilterCustomerType;
    private TextView mTvFilterTime;
    private LinearLayout mLlFilterTime;
    private TextView mTvFilterMore;
    private LinearLayout mLlFilterMore;
    private TextView mTvResult;

    private ThreadPoolAdapter mAdapter;
    /**
     * The adapter is given this same instance in initData, and the callbacks change it in place
     * and then notify the adapter rather than replacing the reference.
     */
    private List<ClueListBean> mList = new ArrayList<>(); // 关联线索列表
    /**
     * Page of the clue list to request next, starting at 1; load-more increments it before the
     * request and onFailure steps it back when that request fails.
     */
    private int pageNum = 1;
    /**
     * Filled by queryTypeListSuccess with types of kind "16" and handed to the more-filter popup
     * each time it opens; each reply is appended to what is already here.
     */
    private List<TypeModel> threadStatusList = new ArrayList<>(); // 线索状态列表

    private SelectThreadPoolPopWindow mCustomerTypePopWindow; // 弹窗
    /**
     * Replaced by requestPoolListSuccess; the pool popup opens only while this holds more than one
     * entry.
     */
    private List<ThreadPoolListBean> mPoolList = new ArrayList<>(); // 线索池列表
    /**
     * Null until a non-empty pool list arrives; requestList makes no request while it is null.
     */
    private ThreadPoolListBean mPoolBean; // 当前线索池

    private CrmFilterTypeListPopWindow mTimePopWindow; // 按时间筛选弹窗
    /**
     * Its dictionary id is parsed into the sort value of every clue request.
     */
    private TypeModel mTimeTypeModel; // 时间排序

    private ThreadPoolFilterPopWindow mMoreFilterPopWindow; // 更多弹窗
    /**
     * Replaced whole when the more-filter popup reports a choice; its status list is sent with
     * each clue request.
     */
    private ThreadPoolFilterIntentModel mFilterIntentModel = new ThreadPoolFilterIntentModel(); // 筛选参数


    @Override
    protected int getLayoutId() {
        return R.layout.thread_pool_manager_activity;
    }

    @Override
    protected void initView() {
        mImgBack = (ImageView)findViewById(R.id.img_back);
        mTvTitleTop = (TextView)findViewById(R.id.tv_title_top);
        mTvCompanyName = (TextView)findViewById(R.id.tv_company_name);
        mSearch = (EditText)findViewById(R.id.search);
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout)findViewById(R.id.smartRefreshLayout);
        mImgCheck = (ImageView)findViewById(R.id.img_check);
        mTvRule = (TextView)findViewById(R.id.tv_rule);
        mTvFilterCustomerType = (TextView)findViewById(R.id.tv_public_sea);
        mLlFilterCustomerType = (LinearLayout)findViewById(R.id.ll_public_sea);
        mTvFilterTime = (TextView)findViewById(R.id.tv_filter_time);
        mLlFilterTime = (LinearLayout)findViewById(R.id.ll_filter_time);
        mTvFilterMore = (TextView)findViewById(R.id.tv_filter_more);
        mLlFilterMore = (LinearLayout)findViewById(R.id.ll_filter_more);
        mTvResult = (TextView)findViewById(R.id.tv_result);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        mSearch.clearFocus();

        getTopbarView().hideTopBar();
        mTvTitleTop.setText("线索池");

        // 公司名称与状态
        BaseUtils.setCompanyNameAndState(mTvCompanyName);


        // 适配器
        mAdapter = new ThreadPoolAdapter();
        View emptyView = CRMUtils.getEmptyView(ThreadPoolManagerActivity.this, false, "暂无数据");
        mAdapter.setEmptyView(emptyView);

        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);


        // 初始化筛选文字颜色
        setFilterTextColor(mTvFilterCustomerType, true, false);
        // Default sort is the first entry of the clue-pool sort list; it must be set here because
        // requestList reads it once the pool list arrives.
        mTimeTypeModel = DataUtils.getCluePoolFilterSortList().get(0);
        mTvFilterTime.setText(mTimeTypeModel.getDictionaryName());
        setFilterTextColor(mTvFilterTime, isSelectSort(), false);
        setFilterTextColor(mTvFilterMore, false, false);

        // 请求线索状态列表
        mPresenter.queryAllType("16");

        // 请求线索池列表
        requestPoolList();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgCheck.setOnClickListener(this);
        mTvRule.setOnClickListener(this);
        mLlFilterCustomerType.setOnClickListener(this);
        mLlFilterTime.setOnClickListener(this);
        mLlFilterMore.setOnClickListener(this);

        // Opens the detail screen with request code 0 for the tapped row, passing the current pool
        // along as "bean"; onActivityResult reloads page one when it returns OK.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClueListBean bean = mAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("id", bean.getId());
            intent.putExtra("thread_id", bean.getClueId());
            intent.putExtra("bean", mPoolBean);
            intent.putExtra("flag", bean.getIsLock());
            startActivityForResult(intent, ThreadDetailActivity.class, 0);
        });

        // 刷新和加载更多
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts at page 1 and passes false as the loading flag.
            pageNum = 1;
            requestList(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request so requestList sends the next page;
            // onFailure undoes this if the request fails.
            pageNum++;
            requestList(false);
        });

        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change restarts from page 1; requestList sends the trimmed text as
                // the clue name.
                pageNum = 1;
                requestList(false);
            }
        });

        mSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // The search key only hides the keyboard and consumes the action, because the text
            // watcher has already sent the request.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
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
        } else if (v.getId() == mLlFilterCustomerType.getId()) { // 筛选线索池
            // With zero or one pool there is nothing to switch to, so tapping the bar does
            // nothing.
            if (mPoolList.size() > 1) {
                // 弹出筛选线索池窗口
                showFilterTypePopWindow();
            }
        } else if (v.getId() == mLlFilterTime.getId()) {
            // 按时间筛选
            showFilterTimePopWindow();
        } else if (v.getId() == mLlFilterMore.getId()) {
            // 显示筛选更多弹窗
            showFilterMorePopWindow();
        } else if (v.getId() == mTvRule.getId() || v.getId() == mImgCheck.getId()) { // 分配规则
            // Shows the current pool's rule name as a toast; before a pool is loaded the tap does
            // nothing.
            if (mPoolBean != null) {
                ToastUtils.show(mPoolBean.getSeasDistributionRuleName());
            }
        }
    }

    @Override
    public void queryTypeListSuccess(String type, List<TypeModel> list) {
        // Replies for other types are ignored; only type "16" feeds the status list.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if ("16".equals(type)) {
            threadStatusList.addAll(list);
        }
    }

    // 请求线索池列表
    private void requestPoolList() {
        ThreadPoolListRequest request = new ThreadPoolListRequest();
        request.setPageNum(1);
        // All pools are fetched as one page of up to 1000 entries; pageNum is still 1 at start, so
        // the first flag is true.
        request.setPageSize(1000);
        mPresenter.requestPoolList(pageNum == 1, true, request);
    }

    @Override
    public void requestPoolListSuccess(ThreadPoolListResult result) {
        // With no pools the bar shows a placeholder without an arrow; on the first call mPoolBean
        // stays null, so requestList keeps refusing to fetch.
        if (result == null || CollectionUtils.isEmpty(result.getList())) {
            mTvFilterCustomerType.setText("暂无线索池");
            mTvFilterCustomerType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            return;
        }
        mPoolList = result.getList();
        // The first pool becomes current, and a lone pool loses its arrow because it cannot be
        // changed.
        mPoolBean = mPoolList.get(0);
        CRMUtils.setText(mTvFilterCustomerType, mPoolBean.getSeasName());
        if (result.getList().size() == 1) {
            mTvFilterCustomerType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // 请求线索列表
        requestList(true);
    }

    // 显示筛选线索池弹窗
    private void showFilterTypePopWindow() {
        // Built once, with the pool list as it stands at first open; picking a pool makes it
        // current, closes the popup and reloads page one with the loading flag set.
        if (mCustomerTypePopWindow == null) {
            mCustomerTypePopWindow = new SelectThreadPoolPopWindow(this, mPoolList, poolBean -> {
                mPoolBean = poolBean;
                mTvFilterCustomerType.setText(mPoolBean.getSeasName());
                mCustomerTypePopWindow.dismiss();
                pageNum = 1;
                requestList(true);
            });
            // On dismiss the pool bar always goes back to the selected colour with a down arrow.
            mCustomerTypePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterCustomerType, true, false));
        }

        // Tapping the bar while the popup is open closes it; otherwise it opens and the arrow
        // flips up.
        if (mCustomerTypePopWindow.isShowing()) {
            mCustomerTypePopWindow.dismiss();
        } else {
            mCustomerTypePopWindow.showAsDropDown(mLlFilterCustomerType);
            setFilterTextColor(mTvFilterCustomerType, true, true);
        }
    }

    private void showFilterTimePopWindow() {
        // Built once; a pick stores the sort model, shows its name, closes the popup and reloads
        // page one.
        if (mTimePopWindow == null) {
            mTimePopWindow = new CrmFilterTypeListPopWindow(this, DataUtils.getCluePoolFilterSortList(), typeModel -> {
                mTimeTypeModel = typeModel;
                mTvFilterTime.setText(mTimeTypeModel.getDictionaryName());
                mTimePopWindow.dismiss();
                pageNum = 1;
                requestList(true);
            });
            mTimePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterTime, isSelectSort(), false));
        }

        if (mTimePopWindow.isShowing()) {
            mTimePopWindow.dismiss();
        } else {
            // Anchored under the pool bar, as the other two popups are.
            mTimePopWindow.showAsDropDown(mLlFilterCustomerType);
            setFilterTextColor(mTvFilterTime, isSelectSort(), true);
        }
    }

    // 显示筛选更多弹窗
    private void showFilterMorePopWindow() {
        // Unlike the other two popups, this one is rebuilt on every open and then seeded with the
        // status list and the current filter so it shows the last choice.
        mMoreFilterPopWindow = new ThreadPoolFilterPopWindow(this, intentModel -> {
            mFilterIntentModel = intentModel;
            mMoreFilterPopWindow.dismiss();
            pageNum = 1;
            requestList(true);
        });
        // 设置筛选颜色
        mMoreFilterPopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterMore, hasMoreFilter(), false));

        // 填充数据
        mMoreFilterPopWindow.notifyThreadStatus(threadStatusList);
        mMoreFilterPopWindow.fillDefaultData(mFilterIntentModel);

        mMoreFilterPopWindow.showAsDropDown(mLlFilterCustomerType);
        setFilterTextColor(mTvFilterMore, hasMoreFilter(), true);
    }


    // 请求线索列表
    private void requestList(boolean isRefresh) {
        // Without a current pool no request is made: the count shows zero, a toast appears, and
        // both refresh and load-more animations are stopped so neither stays spinning.
        if (mPoolBean == null) {
            mTvResult.setText("共0个线索");
            ToastUtils.show("暂无线索池");
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }
        ThreadlListRequest request = new ThreadlListRequest();
        request.setPageNum(pageNum);
        // Each request combines the current pool id, trimmed search text, sort and status filters
        // with a page size of 10.
        request.setPageSize(10);
        request.setSeasId(mPoolBean.getSeasId());
        request.setClueName(mSearch.getText().toString().trim());
        // The sort id must be a decimal integer string, or parseInt throws NumberFormatException.
        request.setSort(Integer.parseInt(mTimeTypeModel.getDictionaryId()));
        request.setClueStatusList(mFilterIntentModel.getStatusList());

        // The first flag is true only when page 1 is requested; isRefresh goes out as the loading
        // flag.
        mPresenter.requestList(pageNum == 1, isRefresh, request);
    }

    @Override
    public void onSuccess(boolean isLoadMore, ClueListResult result) {
        // Both animations are finished, whichever one started the request.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (result == null) {
            mTvResult.setText("共0个线索");
            return;
        }
        // Shows the server total, not the rows loaded; for example a total of 23 is shown while
        // mList holds only the first 10.
        mTvResult.setText(String.format("共%d个线索", result.getTotal()));
        // When the flag is true the new rows replace the list; otherwise they are appended after
        // the rows already loaded.
        if (isLoadMore) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }

        mAdapter.notifyDataSetChanged();

        // 判断是否还有更多数据
        if (pageNum >= result.getPages()) {
            // For example, with 3 pages, once page 3 arrives pageNum is 3 and load-more is turned
            // off; a result of 0 pages also turns it off.
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load-more keeps the loaded rows and steps the page back. Any other failure
        // empties the list and the count.
        if (pageNum > 1) {
            pageNum--;
            return;
        }
        mTvResult.setText("共0个线索");
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only the detail screen, started with code 0, triggers a reload from page 1.
        if (requestCode == 0) {
            pageNum = 1;
            requestList(true);
        }
    }

    @Override
    protected String setTopBarTitle() {
        // No title is given here because initData hides the top bar and writes its own title view.
        return null;
    }


    // 设置筛选栏的字体颜色
    private void setFilterTextColor(TextView textView, boolean isSelect, boolean isUp) {
        // Selected bars use the accent colour; isUp picks the up arrow while the bar's popup is
        // open.
        if (isSelect) { // 已选择
            textView.setTextColor(BaseUtils.getColor(ThreadPoolManagerActivity.this, R.color.colorAccent));
            // 下拉图标
            Drawable rightDrawable = isUp ? ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_select) : ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_select_down);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        } else {
            textView.setTextColor(BaseUtils.getColor(ThreadPoolManagerActivity.this, R.color.color909399));
            // 下拉图标
            Drawable rightDrawable = isUp ? ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_unselect_up) : ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_unselect);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }
    }

    // 是否选择了时间排序
    private boolean isSelectSort() {
        // True when the chosen sort id differs from the id of the first entry of the public-sea
        // sort list.
        return !TextUtils.equals(mTimeTypeModel.getDictionaryId(), DataUtils.getPublicSeaFilterSortList().get(0).getDictionaryId());
    }

    // 是否有更多筛选
    private boolean hasMoreFilter() {
        // True when at least one status is chosen; a null or empty list counts as no filter.
        return CollectionUtils.isNotEmpty(mFilterIntentModel.getStatusList());
    }
}
