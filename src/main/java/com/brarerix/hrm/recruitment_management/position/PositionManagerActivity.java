/*
 * Shows job positions one page at a time, filtered by the search text, the status tab and a filter
 * model returned from the filter screen. initListener uses mAdapter, so initData, which builds it
 * in initRecyclerView, must run first. Typing, clearing the search, switching tabs, pulling to
 * refresh, closing the filter and returning with RESULT_OK all reset pageNum to 1 and call
 * requestList; load-more increments it instead. The presenter answers through requestListSuccess
 * or onFailure, which rewrite mList, the list the adapter displays. The start and close buttons
 * post a status save, whose result removes the row or updates it.
 */
package com.brarerix.hrm.recruitment_management.position;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.ClearEditText;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.PageEmployJobDTO;
import com.brarerix.hrm.model.recruit.PositionManagerVO;
import com.brarerix.hrm.recruitment_management.position.filter.PositionFilterActivity;
import com.brarerix.hrm.recruitment_management.position.filter.PositionFilterModel;
import com.brarerix.hrm.recruitment_management.position.fragment.PositionInfoAdapter;
import com.brarerix.hrm.recruitment_management.resume_management.SharePositionActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 职务管理
 */
public class PositionManagerActivity extends BaseMVPActivity<PositionManagerContract.View, PositionManagerPresenter> implements PositionManagerContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * 页码
     */
    private int pageNum = 1;
    /**
     * 分页大小
     */
    private int pageSize = 10;

    private ClearEditText mEtSearch;
    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities;
    private TextView mTvFilter;
    private ImageView mIvCloseFilter;
    private LinearLayout mLlFilter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private PositionInfoAdapter mAdapter;
    /**
     * This is the same list handed to the adapter through setNewData, so clearing or adding here
     * and then calling notifyDataSetChanged updates what is shown.
     */
    private List<PositionManagerVO.ListEntity> mList = new ArrayList<>();
    private ImageView mIvAddContract;
    /**
     * Starts empty, is passed to the filter screen, is replaced by that screen's result and is
     * recreated empty when the filter bar is closed; requestList reads charge ids and hire type
     * from it.
     */
    private PositionFilterModel mFilterModel = new PositionFilterModel();

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_position_manager_layout;
    }

    @Override
    protected String setTopBarTitle() {
        return "职务管理";
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.ll_employee_search);
        mTabLayout = findViewById(R.id.commonTabLayout);
        mTvFilter = findViewById(R.id.tv_filter);
        mIvCloseFilter = findViewById(R.id.iv_close_filter);
        mLlFilter = findViewById(R.id.ll_filter);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mIvAddContract = findViewById(R.id.iv_add_contract);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        initTabLayout();
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        // The top-bar icon opens the same filter screen as the filter text, with request code 0,
        // so both are handled by the same branch in onActivityResult.
        getTopbarView().rightIcon(R.drawable.ic_filtrate).rightIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("bean", mFilterModel);
                startActivityForResult(intent, PositionFilterActivity.class, 0);
            }
        });
        mEtSearch.setOnEditorActionListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads page 1 without a progress dialog, so the keyword search runs
                // as the user types.
                pageNum = 1;
                requestList(false);
            }
        });
        mEtSearch.setmClearListener(new ClearEditText.ClearListener() {
            @Override
            public void clearListener() {
                pageNum = 1;
                requestList(false);
            }
        });
        mIvCloseFilter.setOnClickListener(this);
        mTvFilter.setOnClickListener(this);
        mIvAddContract.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add_contract) {//新建职务
            startActivityForResult(PositionOpenActivity.class, 1);
        } else if (v.getId() == R.id.tv_filter) {//筛选
            Intent intent = new Intent();
            intent.putExtra("bean", mFilterModel);
            startActivityForResult(intent, PositionFilterActivity.class, 0);
        } else if (v.getId() == R.id.iv_close_filter) {//关闭筛选
            mLlFilter.setVisibility(View.GONE);
            // A fresh model drops the charge ids and hire type, so the reload below is unfiltered
            // apart from the search text and the tab.
            mFilterModel = new PositionFilterModel();
            pageNum = 1;
            requestList(false);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key only hides the keyboard, because the text watcher has already requested
        // the list; returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            closeKeyboard();
            return true;
        }
        return false;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.bt_begin) {//开始招聘
            PositionManagerVO.ListEntity item = mAdapter.getItem(position);
            // The status is set on the list item itself, and that same object is posted, so the
            // row holds "1" before the server has answered.
            item.setStatus("1");
            mPresenter.saveStatus(true, item, position);
        } else if (view.getId() == R.id.bt_close) {//关闭招聘
            // Closing asks for confirmation first, and the item's status becomes "2" and is saved
            // only when the right button is pressed.
            DialogUtils.showWarningDialog(getContext(), "确定关闭该职务吗?", "确定",
                    "取消", new WarnDialog.OnSureClickListener() {
                        @Override
                        public void onRightClick() {
                            PositionManagerVO.ListEntity item = mAdapter.getItem(position);
                            item.setStatus("2");
                            mPresenter.saveStatus(true, item, position);
                        }
                    });
        } else if (view.getId() == R.id.bt_share) {//分享招聘
            SharePositionActivity.start(getContext(), mAdapter.getItem(position));
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The detail screen gets the position id and source_code 1, and it uses request code 2, so
        // returning with RESULT_OK reloads page 1.
        intent.putExtra("id", mAdapter.getItem(position).getId());
        intent.putExtra("source_code", 1);
        startActivityForResult(intent, PositionCheckActivity.class, 2);
    }

    /**
     * Builds the page query from the current state; isFirstPage only controls the progress dialog,
     * while the presenter's isRefresh is derived as pageNum == 1.
     */
    private void requestList(boolean isFirstPage) {
        PageEmployJobDTO dto = new PageEmployJobDTO();
        dto.setPageNum("" + pageNum);
        dto.setPageSize("" + pageSize);
        // A blank or whitespace-only search is sent as a null keyword rather than an empty string.
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            dto.setKeyword(mEtSearch.getText().toString().trim());
        } else {
            dto.setKeyword(null);
        }
        dto.setChargeIds(mFilterModel.getChargeList());
        dto.setHireTypeId(mFilterModel.getHireTypeId());
        Integer status = null;
        // Maps tab index to status: tab 0 sends "1", tab 1 sends "0", tab 2 sends "2", and tab 3
        // leaves status unset so all statuses come back. For example, the "待开始" tab (index 1)
        // queries status "0".
        switch (mTabLayout.getCurrentTab()) {
            case 0:
                status = 1;
                break;
            case 1:
                status = 0;
                break;
            case 2:
                status = 2;
                break;
            case 3:
                break;
            default:
                status = 0;
                break;
        }
        if (status != null)
            dto.setStatus(status + "");
        mPresenter.requestList(pageNum == 1, isFirstPage, dto);
    }

    /**
     * The order of these tabs must match the index mapping in requestList's switch.
     */
    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("招聘中", 0, 0));
        mTabEntities.add(new TabEntity("待开始", 0, 0));
        mTabEntities.add(new TabEntity("已关闭", 0, 0));
        mTabEntities.add(new TabEntity("全部招聘", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        // Tab 0 is selected before the listener is attached, so this does not send a request; the
        // first load comes from initRecyclerView.
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pageNum = 1;
                requestList(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new PositionInfoAdapter();
        // Inflated without a parent; the adapter shows it when mList is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                requestList(false);
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request, and onFailure steps it back if
                // that page fails.
                pageNum++;
                requestList(false);
            }
        });
        // The initial load passes true so the presenter shows a progress dialog.
        requestList(true);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, PositionManagerVO data) {
        // Both indicators are stopped whichever gesture started the request; a null body leaves
        // the list unchanged.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (data == null) return;
        // A page-1 result replaces the list, and later pages are appended.
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more turns off once the current page reaches the server's page count; with pages =
        // 3, reaching page 3 disables it, and page 2 keeps it on. When pages is 0, page 1 already
        // disables it.
        if (pageNum >= data.getPages()) {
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
        // A failed page 1 empties the list. A failed later page rolls pageNum back, so the next
        // load-more asks for the same page again; a failure while loading page 3 leaves pageNum at
        // 2.
        if (pageNum == 1) {
            mList.clear();
        } else {
            pageNum--;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestSaveSuccess(PositionManagerVO.ListEntity data, int position) {
        ToastNewUtils.show("操作成功");
        // On a status tab, a row whose status was just changed no longer belongs there and is
        // removed. On the all tab, it stays and takes the status returned by the server.
        if (mTabLayout.getCurrentTab()!= 3) {//全部招聘不需要移除
            mAdapter.remove(position);
        } else {
            mAdapter.getItem(position).setStatus(data.getStatus());
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * requestCode
     * 0：搜索筛选
     * 1：新建职务
     * 2：查看职务
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other non-OK results reload nothing, including from the new-position and
        // detail screens.
        if (Activity.RESULT_OK != resultCode) return;
        if (requestCode == 0) {//搜索筛选
            // The returned model replaces the current one. Its title, when non-empty, is shown in
            // the filter bar, which can later be closed to clear the filter.
            mFilterModel = (PositionFilterModel) data.getSerializableExtra("bean");
            if (!TextUtils.isEmpty(mFilterModel.getTitle())) {
                mLlFilter.setVisibility(View.VISIBLE);
                mTvFilter.setText("已选择：" + mFilterModel.getTitle());
            } else {
                mLlFilter.setVisibility(View.GONE);
            }
            pageNum = 1;
            requestList(false);
        } else if (requestCode == 1) {
            pageNum = 1;
            requestList(false);
        } else if (requestCode == 2) {
            pageNum = 1;
            requestList(false);
        }
    }
}
