/*
 * Lets the user pick one objective from a paged list, narrowed by cycle and an optional filter
 * value, and returns its id and name as the superior objective. On start it loads cycles, takes
 * the first as current, then requests page 1. Each list response replaces or appends rows and
 * pre-checks the row matching the id passed in. mIndex tracks the single checked row across item
 * clicks, the confirm button and refreshes. The filter and cycle pickers return through
 * onActivityResult and reload from page 1.
 */
package com.brarerix.hrm.okr.objective;

import com.brarerix.hrm.HrmActivityCode;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.okr.bean.OkrCycleListBean;
import com.brarerix.hrm.okr.bean.OkrManagerListBean;
import com.brarerix.hrm.okr.bean.OkrManagerParaBean;
import com.brarerix.hrm.okr.manager.OkrManagerFilterActivity;
import com.brarerix.hrm.okr.manager.OkrManagerSelectActivity;
import com.brarerix.hrm.utils.HRMUtils;
import com.brarerix.hrm.utils.TextTools;
import com.brarerix.hrm.view.CircleReviewView;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Description:二级目标 选择上级
 */
public class ObjectiveSelectTargetActivity extends BaseMVPActivity<ObjectiveSelectTargetConstract.View, ObjectiveSelectTargetPresenter>
        implements ObjectiveSelectTargetConstract.View, View.OnClickListener {
    public static final String TAG = ObjectiveSelectTargetActivity.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private ManagerAdapter managerAdapter;
    /**
     * One-based page number sent with each list request; it is reset to 1 on any reload and
     * incremented before a load-more request.
     */
    private int page = 1;
    /**
     * This is the list handed to the adapter in initData. Later code adds to it and clears it but
     * reads rows back through managerAdapter.getData(), so it relies on the adapter keeping this
     * same list.
     */
    private List<OkrManagerListBean.ObjectivePageInfo.ObjectiveResults> mResult;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Cycle sent with every list request; it stays 0 until a cycle is loaded or picked.
     */
    private long mCycleId;
    /**
     * Filter value as text from the filter screen; it is parsed to an integer for the request, or
     * sent as null when empty.
     */
    private String mFilterValue;

    /**
     * 记录目标个人选择的目标
     */
    private long mTargetId;

    /**
     * 列表已选目标
     */
    private long mSuperiorObjectiveId;

    /**
     * Position of the checked row, or -1 when none; reset on every refresh.
     */
    private int mIndex = -1;
    /**
     * Set once at least one cycle has loaded; only then does tapping the title open the cycle
     * picker.
     */
    private boolean isContainCycle;
    private NoDoubleClickImageView ivFilter;
    private NoDoubleClickTextView tvTitle;
    private LinearLayoutCompat layoutBottom;
    private NoDoubleClickButton okrSure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_objective_select_traget;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        tvTitle = (NoDoubleClickTextView) findViewById(R.id.tv_title);
        ivFilter = (NoDoubleClickImageView) findViewById(R.id.iv_filter);
        ivFilter.setVisibility(View.VISIBLE);
        layoutBottom = (LinearLayoutCompat) findViewById(R.id.layout_bottom);
        okrSure = (NoDoubleClickButton) findViewById(R.id.okr_sure);
    }

    @Override
    protected void initData() {
        // Id of the row to pre-check. It is cleared after the first list response that carries
        // page info.
        mSuperiorObjectiveId = getIntent().getLongExtra("okr_objective_up_target_id", 0L);
        // When nonzero, this id is sent as objectiveId with every list request.
        mTargetId = getIntent().getLongExtra("okr_objective_target_id", 0L);
        mResult = new ArrayList<>();
        managerAdapter = new ManagerAdapter();
        managerAdapter.setEmptyView(HRMUtils.getEmptyView(this, mRecyclerView, "暂无数据"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(managerAdapter);
        managerAdapter.setNewData(mResult);
        mRefreshLayout.setEnableRefresh(true);
        tvTitle.setText(getString(R.string.okr));
        // The title stays disabled with the generic label until searchCycleSuccess finds a cycle.
        tvTitle.setEnabled(false);
        // The list is first requested from searchCycleSuccess, not here, so with no cycles nothing
        // loads.
        mPresenter.searchCycle();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.layout_top_left).setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        okrSure.setOnClickListener(this);
        managerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the checked row again does nothing, so a selection can be moved but not
            // cleared.
            if (mIndex != position) {
                layoutBottom.setVisibility(View.VISIBLE);
                managerAdapter.getData().get(position).setCheck(true);
                managerAdapter.notifyItemChanged(position);
                // Unchecks the previous row so that only one stays checked; moving from row 2 to
                // row 5 notifies both rows.
                if (mIndex != -1) {
                    managerAdapter.getData().get(mIndex).setCheck(false);
                    managerAdapter.notifyItemChanged(mIndex);
                }
                mIndex = position;
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so after page 1 a load-more asks for page 2.
                page++;
                requestList(false, false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_top_left) {
            finish();
        } else if (v.getId() == ivFilter.getId()) {
            Intent intent = new Intent();
            intent.putExtra("okr_manager_select_cycle_filter", mFilterValue);
            // Passes the current filter so the filter screen can show it; the answer arrives as
            // REQUEST_CODE_HRM_OKR1.
            startActivityForResult(intent, OkrManagerFilterActivity.class, HrmActivityCode.REQUEST_CODE_HRM_OKR1);
        } else if (v.getId() == tvTitle.getId()) {
            if (isContainCycle) {
                Intent intent = new Intent();
                intent.putExtra("okr_manager_select_cycle_id", mCycleId);
                startActivityForResult(intent, OkrManagerSelectActivity.class, HrmActivityCode.REQUEST_CODE_HRM_OKR2);
            }
        } else if (v.getId() == okrSure.getId()) {
            sure();
        }
    }

    private void sure() {
        // Returns the checked row's id and name under the same key used for the incoming superior
        // id, or shows a toast when nothing is checked.
        if (mIndex != -1) {
            Intent intent = new Intent();
            intent.putExtra("okr_objective_up_target_id", managerAdapter.getData().get(mIndex).getId());
            intent.putExtra("okr_objective_up_target_name", managerAdapter.getData().get(mIndex).getObjectiveName());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.show(getString(R.string.okr_no_select));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the list, cycle and filter unchanged.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == HrmActivityCode.REQUEST_CODE_HRM_OKR1 && data != null) {
            mFilterValue = data.getStringExtra("okr_manager_select_cycle_filter");
            page = 1;
            // A new filter reloads from page 1 with the progress indicator shown.
            requestList(true, true);
        }

        if (requestCode == HrmActivityCode.REQUEST_CODE_HRM_OKR2 && data != null) {
            // A missing id falls back to 0.
            mCycleId = data.getLongExtra("okr_manager_select_cycle_id", 0L);
            tvTitle.setText(data.getStringExtra("okr_manager_select_cycle_name"));
            page = 1;
            requestList(true, true);
        }
    }

    private void requestList(boolean isRefresh, boolean isProgress) {
        OkrManagerParaBean request = new OkrManagerParaBean(page, 10, mCycleId,
                TextUtils.isEmpty(mFilterValue) ? null : Integer.parseInt(mFilterValue));
        if (mTargetId != 0) {
            request.setObjectiveId(mTargetId);
        }
        mPresenter.objectiveList(isRefresh, isProgress, request);
    }

    @Override
    public void searchCycleSuccess(List<OkrCycleListBean> cycleListBeanList) {
        // An empty cycle list leaves the title disabled and requests no objectives.
        if (cycleListBeanList == null || CollectionUtils.isEmpty(cycleListBeanList)) {
            return;
        }
        isContainCycle = true;
        // The first returned cycle becomes the current one.
        OkrCycleListBean cycleListBean = cycleListBeanList.get(0);

        Drawable drawable = getResources().getDrawable(R.drawable.ic_black_down);
        TextTools.setTextViewRightDrawable(drawable, tvTitle, 2);
        tvTitle.setEnabled(true);
        tvTitle.setText(cycleListBean.getCycleName());
        mCycleId = cycleListBean.getId();
        requestList(true, true);
    }

    @Override
    public void objectiveListSuccess(boolean isRefresh, OkrManagerListBean okrManagerListBean) {
        // Ends either spinner and hides the confirm bar on every response. The bar reappears only
        // when a row is pre-checked below or the user taps a row.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        layoutBottom.setVisibility(View.GONE);
        if (okrManagerListBean == null) {
            return;
        }

        // A refresh replaces the rows and forgets the checked position, because old positions no
        // longer match; a load-more appends and keeps it.
        if (isRefresh) {
            mResult.clear();
            mIndex = -1;
        }
        if (okrManagerListBean.getObjectivePageInfo() != null) {
            if (CollectionUtils.isNotEmpty(okrManagerListBean.getObjectivePageInfo().getList())) {
                mResult.addAll(okrManagerListBean.getObjectivePageInfo().getList());
            }
            // Checks the row whose id equals mSuperiorObjectiveId and shows the confirm bar for
            // it. Only the first list is checked this way, so later pages keep the user's pick.
            if (mSuperiorObjectiveId != 0) {
                for (int i = 0; i < mResult.size(); i++) {
                    if (mResult.get(i).getId() == mSuperiorObjectiveId) {
                        mIndex = i;
                        mResult.get(i).setCheck(true);
                        layoutBottom.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                mSuperiorObjectiveId = 0;
            }

            managerAdapter.notifyDataSetChanged();
            // Load-more is turned off on the last page: with 3 pages, page 3 disables it and page
            // 2 leaves it on.
            if (page >= okrManagerListBean.getObjectivePageInfo().getPages()) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    private class ManagerAdapter extends BaseQuickAdapter<OkrManagerListBean.ObjectivePageInfo.ObjectiveResults, BaseViewHolder> {

        private ManagerAdapter() {
            super(R.layout.item_objective_select_traget_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, OkrManagerListBean.ObjectivePageInfo.ObjectiveResults item) {
            AppCompatTextView tvTitle = helper.getView(R.id.tv_title);
            AppCompatTextView tvProgress = helper.getView(R.id.tv_progress);
            SimpleDraweeView ivImage = helper.getView(R.id.iv_image);
            AppCompatTextView tvName = helper.getView(R.id.tv_name);
            LinearLayoutCompat layoutState = helper.getView(R.id.layout_state);
            AppCompatTextView tvState = helper.getView(R.id.tv_state);
            CircleReviewView circleReviewView = helper.getView(R.id.circleReviewView);

            TextTools.setLevel(mContext, tvState, 8, layoutState, item.getType());

            tvName.setText(item.getHeadUserName());
            tvTitle.setText(item.getObjectiveName());
            FrescoUtil.loadImage(ivImage, item.getHeadUserUrl());

            // The ring is drawn from the raw progress value, while the label below truncates it.
            circleReviewView.setColor(ContextCompat.getColor(ObjectiveSelectTargetActivity.this,
                    R.color.color328CFF), (float) item.getObjectiveProgress());

            // Progress text truncates to a whole number, so 45.7 shows as 45, with "%" passed as a
            // separate format argument.
            tvProgress.setText(String.format(getString(R.string.okr_detail_progress), String.valueOf((int) item.getObjectiveProgress()), "%"));

            AppCompatImageView ivSelect = helper.getView(R.id.iv_select);
            // The check icon follows the row's check flag, which the click handler and the
            // pre-check step set.
            ivSelect.setImageResource(item.isCheck() ? R.drawable.ic_blue_checked : R.drawable.ic_blue_un_checked);
        }
    }

}
