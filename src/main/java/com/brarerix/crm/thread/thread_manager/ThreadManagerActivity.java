/*
 * Shows a paged, searchable and filterable list of clues. Each change to the search text, a filter
 * choice, a pull to refresh, a load-more or a successful return from the create or detail screen
 * resets or advances pageNum and calls requestList, which builds one query from the search box,
 * the type and sort choices and mFilterIntentModel. The presenter posts that query and answers
 * through onSuccess or onFailure, which edit mList, the same list object the adapter shows, so a
 * notifyDataSetChanged is enough to redraw. Status options for the more-filter popup arrive
 * separately through queryTypeListSuccess.
 */
package com.brarerix.crm.thread.thread_manager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeListPopWindow;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.thread.model.request.QueryClueListRequest;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.crm.thread.model.result.ClueListResult;
import com.brarerix.crm.thread.thread_create.ThreadCreateActivity;
import com.brarerix.crm.thread.thread_detail.ThreadDetailActivity;
import com.brarerix.crm.thread.thread_filter.ThreadFilterIntentModel;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.model.OrganizationMember;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Acts as the MVP view for ThreadManagerPresenter, and handles both its own button clicks and taps
 * on adapter rows.
 */
public class ThreadManagerActivity extends BaseMVPActivity<ThreadManagerContract.View, ThreadManagerPresenter> implements ThreadManagerContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private NoDoubleClickTextView mTvRightTop;
    private TextView mTvCompanyName;
    private EditText mSearch;
    private RecyclerView mRecyclerView;
    private ThreadManagerAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView mCreate;
    private TextView mTvFilterType;
    private LinearLayout mLlFilterType;
    private TextView mTvFilterTime;
    private LinearLayout mLlFilterTime;
    private TextView mTvFilterMore;
    private LinearLayout mLlFilterMore;

    private TextView mTvResult;

    /**
     * Handed to the adapter by setNewData, so clearing or adding here changes the rows shown once
     * the adapter is notified.
     */
    private List<ClueListBean> mList = new ArrayList<>();
    /**
     * One-based page to fetch next. Any new query resets it to 1, load-more raises it, and
     * onFailure steps it back.
     */
    private int pageNum = 1;

    /**
     * For-each loops in requestList walk its belong-to list, so that getter must not return null.
     */
    private ThreadFilterIntentModel mFilterIntentModel = new ThreadFilterIntentModel();

    protected int getLayoutId() {
        return R.layout.thread_activity_thread_manager;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = (TextView) findViewById(R.id.tv_title_top);
        mTvRightTop = (NoDoubleClickTextView) findViewById(R.id.tv_right_top);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mSearch = (EditText) findViewById(R.id.search);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        mCreate = (ImageView) findViewById(R.id.create);
        mTvFilterType = findViewById(R.id.tv_filter_type);
        mLlFilterType = findViewById(R.id.ll_filter_type);
        mTvFilterTime = findViewById(R.id.tv_filter_time);
        mLlFilterTime = findViewById(R.id.ll_filter_time);
        mTvFilterMore = findViewById(R.id.tv_filter_more);
        mLlFilterMore = findViewById(R.id.ll_filter_more);
        mTvResult = findViewById(R.id.tv_result);
    }

    @Override
    protected void initData() {
        // The screen uses its own back, title and right-hand views found in initView, so the base
        // class top bar is hidden.
        getTopbarView().hideTopBar();
        mSearch.clearFocus();
        mTvTitleTop.setText("线索");
        mTvRightTop.setText("找线索");
        // getDrawable(int, Theme) exists only from Lollipop, so on older devices the title shows
        // no help icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_payment_manage_top_help, null);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvTitleTop.setCompoundDrawablePadding(5);
            mTvTitleTop.setCompoundDrawables(null, null, drawable, null);
        }
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        mAdapter = new ThreadManagerAdapter();
        // The empty view appears whenever mList has no rows. The footer is added once and stays
        // below the rows.
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Passes the mList reference itself, which is why later code edits mList instead of
        // calling setNewData again.
        mAdapter.setNewData(mList);

        // Both defaults are the first entry of their list, and isSelectType and isSelectSort
        // compare against that same entry, so both labels start in the unselected colour.
        mTypeModel = DataUtils.getThreadFilterTypeList().get(0);
        mTvFilterType.setText(mTypeModel.getDictionaryName());
        setFilterTextColor(mTvFilterType, isSelectType(), false);

        mSortModel = DataUtils.getThreadTimeList().get(0);
        mTvFilterTime.setText(mSortModel.getDictionaryName());
        setFilterTextColor(mTvFilterTime, isSelectSort(), false);

        setFilterTextColor(mTvFilterMore, false, false);

        // Asks for category "16", the only category queryTypeListSuccess keeps; its options feed
        // the more-filter popup.
        mPresenter.queryAllType("16");

        // Must come after mTypeModel and mSortModel are set, because requestList parses their
        // dictionary ids.
        requestList(true);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mTvTitleTop.setOnClickListener(this);
        mTvRightTop.setOnClickListener(this);
        mCreate.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box clears the rows at once, before the new reply arrives. Every
                // edit, empty or not, restarts at page 1 without a progress indicator.
                if (s.toString().length() == 0) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                pageNum = 1;
                requestList(false);
            }
        });
        // The search key only hides the keyboard and consumes the action; the text watcher has
        // already sent the query.
        mSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            requestList(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // If this page fails, onFailure decrements pageNum again.
            pageNum++;
            requestList(false);
        });
        mLlFilterType.setOnClickListener(this);
        mLlFilterTime.setOnClickListener(this);
        mLlFilterMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by comparing the clicked view's id with each field's id.
        int id = v.getId();
        if (id == mImgBack.getId()) {
            finish();
        } else if (id == mTvTitleTop.getId()) {
            DialogUtils.showWarningDialog(this, "线索是与客户初次接触获得的原始信息，通过跟进可以转化为客户", "确定");
        } else if (id == mTvRightTop.getId()) {
            // Any exception from building or starting this intent is printed and swallowed, so the
            // screen stays open.
            try {
                startActivity(ModuleSelect.selectSearchFirmActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == mCreate.getId()) {
            // Request code 0 marks the create screen; onActivityResult reloads page 1 when it
            // returns RESULT_OK.
            Intent intent = new Intent(this, ThreadCreateActivity.class);
            intent.putExtra("thread_operate", 80002);
            startActivityForResult(intent, 0);
        } else if (id == mLlFilterType.getId()) {
            showFilterTypePopWindow();
        } else if (id == mLlFilterTime.getId()) {
            showFilterTimePopWindow();
        } else if (id == mLlFilterMore.getId()) {
            showFilterMorePopWindow();
        }
    }

    private TypeModel mTypeModel;
    /**
     * Built on first use and reused afterwards, so it keeps its list between openings.
     */
    private CrmFilterTypeListPopWindow mTypePopWindow;

    /**
     * Each tap toggles the popup. Picking an entry stores it, updates the label, dismisses the
     * popup and reloads page 1 with progress. The dismiss listener then recolours the label from
     * the new selection with the closed-state icon.
     */
    private void showFilterTypePopWindow() {
        if (mTypePopWindow == null) {
            mTypePopWindow = new CrmFilterTypeListPopWindow(getContext(), DataUtils.getThreadFilterTypeList(), typeModel -> {
                mTypeModel = typeModel;
                mTvFilterType.setText(typeModel.getDictionaryName());
                mTypePopWindow.dismiss();
                pageNum = 1;
                requestList(true);
            });

            mTypePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterType, isSelectType(), false));
        }
        if (mTypePopWindow.isShowing()) {
            mTypePopWindow.dismiss();
        } else {
            mTypePopWindow.showAsDropDown(mTvFilterType);
            // While the popup is shown, the label takes the open-state icon.
            setFilterTextColor(mTvFilterType, isSelectType(), true);
        }
    }

    private TypeModel mSortModel;
    private CrmFilterTypeListPopWindow mTimeSortPopWindow;

    /**
     * Works like the type popup but for sort order, and it drops down under the type filter's row
     * rather than under its own label.
     */
    private void showFilterTimePopWindow() {
        if (mTimeSortPopWindow == null) {
            mTimeSortPopWindow = new CrmFilterTypeListPopWindow(getContext(), DataUtils.getThreadTimeList(), typeModel -> {
                mSortModel = typeModel;
                mTvFilterTime.setText(typeModel.getDictionaryName());
                mTimeSortPopWindow.dismiss();
                pageNum = 1;
                requestList(true);
            });
            mTimeSortPopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterTime, isSelectSort(), false));
        }
        if (mTimeSortPopWindow.isShowing()) {
            mTimeSortPopWindow.dismiss();
        } else {
            mTimeSortPopWindow.showAsDropDown(mLlFilterType);
            setFilterTextColor(mTvFilterTime, isSelectSort(), true);
        }
    }

    private ThreadFilterPopWindow mMoreFilterPopWindow;

    /**
     * 显示更多筛选项
     */
    private void showFilterMorePopWindow() {
        // Unlike the type and sort popups, this one is rebuilt on every tap, so each tap opens it
        // fresh rather than toggling it. The status list and current filters are refilled from the
        // fields each time.
        mMoreFilterPopWindow = new ThreadFilterPopWindow(getContext(), model -> {
            mFilterIntentModel = model;
            mMoreFilterPopWindow.dismiss();
            pageNum = 1;
            requestList(true);
        });
        mMoreFilterPopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterMore, hasMoreFilter(), false));
        // Until the status query answers, threadStatusList is still empty here.
        mMoreFilterPopWindow.notifyThreadStatus(threadStatusList);
        mMoreFilterPopWindow.fillDefaultData(mFilterIntentModel);
        mMoreFilterPopWindow.showAsDropDown(mLlFilterType);
        setFilterTextColor(mTvFilterMore, hasMoreFilter(), true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mAdapter) {
            ClueListBean model = mAdapter.getData().get(position);
            if (model != null) {
                Intent intent = new Intent();
                intent.putExtra("thread_id", model.getClueId());
                // Request code 1 marks the detail screen, so a RESULT_OK return from it reloads
                // page 1.
                startActivityForResult(intent, ThreadDetailActivity.class, 1);
            }
        }
    }

    /**
     * 请求列表
     */
    private void requestList(boolean isShowProgress) {
        QueryClueListRequest request = new QueryClueListRequest();
        request.setPageNum(pageNum);
        request.setPageSize(10);
        // The team id is sent only when a company id is stored; Long.valueOf throws
        // NumberFormatException if that value is not numeric.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId()))
            request.setTeamId(Long.valueOf(SharedUtils.getCompanyId()));
        // Blank or whitespace-only text sends null; otherwise the trimmed text is sent.
        if (TextUtils.isEmpty(mSearch.getText().toString().trim())) {
            request.setClueNameOrContactsName(null);
        } else {
            request.setClueNameOrContactsName(mSearch.getText().toString().trim());
        }
        // Both dictionary ids must be numeric strings, or Integer.parseInt throws.
        request.setType(Integer.parseInt(mTypeModel.getDictionaryId()));
        request.setSort(Integer.parseInt(mSortModel.getDictionaryId()));
        request.setClueStatusList(mFilterIntentModel.getStatusList());

        // Turns the chosen members into user ids; with none chosen an empty list is sent, not
        // null.
        List<Long> joinUserIdList = new ArrayList<>();
        for (OrganizationMember member : mFilterIntentModel.getBelongToList()) {
            joinUserIdList.add(member.getUserId());
        }
        request.setJoinUserList(joinUserIdList);

        // Each bound is a day string in yyyy/MM/dd. Start days get " 00:00" and end days " 23:59"
        // before parsing with yyyy/MM/dd HH:mm, so the range covers both whole days to the minute.
        // A blank bound is left unset.
        if (!TextUtils.isEmpty(mFilterIntentModel.getCreateStartTime())) {
            request.setCreateStartTime(
                    DateUtils.time2Stamp(mFilterIntentModel.getCreateStartTime() + " 00:00", "yyyy/MM/dd HH:mm"));
        }
        if (!TextUtils.isEmpty(mFilterIntentModel.getCreateEndTime())) {
            request.setCreateEndTime(
                    DateUtils.time2Stamp(mFilterIntentModel.getCreateEndTime() + " 23:59", "yyyy/MM/dd HH:mm"));
        }
        if (!TextUtils.isEmpty(mFilterIntentModel.getLastFollowStartTime())) {
            request.setLastFollowStartTime(
                    DateUtils.time2Stamp(mFilterIntentModel.getLastFollowStartTime() + " 00:00", "yyyy/MM/dd HH:mm"));
        }
        if (!TextUtils.isEmpty(mFilterIntentModel.getLastFollowEndTime())) {
            request.setLastFollowEndTime(
                    DateUtils.time2Stamp(mFilterIntentModel.getLastFollowEndTime() + " 23:59", "yyyy/MM/dd HH:mm"));
        }

        // pageNum == 1 passes through the presenter unchanged and returns to onSuccess as isFirst,
        // which decides whether old rows are dropped.
        mPresenter.requestList(pageNum == 1, isShowProgress, request);
    }

    @Override
    public void onSuccess(boolean isFirst, ClueListResult result) {
        // Both indicators are finished whichever of them started the call.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // With no data, only the count label changes; the rows and the load-more state stay as
        // they were.
        if (result == null) {
            mTvResult.setText("共0个线索");
            return;
        }
        // A page-1 reply replaces the list, and later pages append to it.
        if (isFirst)
            mList.clear();
        mTvResult.setText(String.format("共%d条", result.getTotal()));
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more turns off once the page just loaded is the last. With 3 pages it stays on
        // after pages 1 and 2 and turns off when pageNum reaches 3. With 0 pages, page 1 already
        // turns it off.
        if (pageNum >= result.getPages()) {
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
        // A failure on page 1 empties the whole list. A failure on a later page keeps the loaded
        // rows and steps pageNum back so the next load-more asks for the same page.
        if (pageNum > 1) {
            pageNum--;
        } else {
            mList.clear();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Filled by queryTypeListSuccess and read each time the more-filter popup is built.
     */
    private List<TypeModel> threadStatusList = new ArrayList<>();


    @Override
    public void queryTypeListSuccess(String type, List<TypeModel> list) {
        if (TextUtils.isEmpty(type))
            return;
        if ("16".equals(type)) {
            // Appends the received list rather than replacing the stored one.
            threadStatusList.addAll(list);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns change nothing.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 0 || requestCode == 1) {
            pageNum = 1;
            requestList(true);
        }
    }

    /**
     * 设置筛选项的文字颜色及图标
     *
     * @param isSelect 筛选项是否被选择
     * @param isOpen   筛选弹层是否展开
     */
    private void setFilterTextColor(TextView v, boolean isSelect, boolean isOpen) {
        // Selected labels use the accent colour and unselected ones grey. isOpen picks which of
        // each pair of arrow icons is shown.
        if (isSelect) {
            v.setTextColor(BaseUtils.getColor(getContext(), R.color.colorAccent));
            v.setCompoundDrawablesWithIntrinsicBounds(null, null, isOpen ? getResources().getDrawable(R.drawable.ic_arrow_up_select, null)
                    : getResources().getDrawable(R.drawable.ic_arrow_up_select_down, null), null);
        } else {
            v.setTextColor(BaseUtils.getColor(getContext(), R.color.color909399));
            v.setCompoundDrawablesWithIntrinsicBounds(null, null, isOpen ? getResources().getDrawable(R.drawable.ic_arrow_down_unselect_up, null)
                    : getResources().getDrawable(R.drawable.ic_arrow_down_unselect, null), null);
        }
    }

    /**
     * 是否选择了筛选类型
     */
    private boolean isSelectType() {
        // A type counts as selected only when its id differs from the first entry's, so choosing
        // the default again reads as unselected.
        return !TextUtils.equals(mTypeModel.getDictionaryId(), DataUtils.getThreadFilterTypeList().get(0).getDictionaryId());
    }

    /**
     * 是否选择了排序
     */
    private boolean isSelectSort() {
        return !TextUtils.equals(mSortModel.getDictionaryId(), DataUtils.getThreadTimeList().get(0).getDictionaryId());
    }

    /**
     * 是否有更多筛选项
     */
    private boolean hasMoreFilter() {
        // True when any one of the six extra filters is set, which colours the more-filter label.
        return CollectionUtils.isNotEmpty(mFilterIntentModel.getBelongToList()) || CollectionUtils.isNotEmpty(mFilterIntentModel.getStatusList()) || !TextUtils.isEmpty(mFilterIntentModel.getCreateStartTime())
                || !TextUtils.isEmpty(mFilterIntentModel.getCreateEndTime())
                || !TextUtils.isEmpty(mFilterIntentModel.getLastFollowStartTime())
                || !TextUtils.isEmpty(mFilterIntentModel.getLastFollowEndTime());
    }

    @Override
    protected String setTopBarTitle() {
        // The title is empty because the base top bar is hidden in initData.
        return "";
    }
}
