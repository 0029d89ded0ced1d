/*
 * Shows a paged, single-choice list of plans, tasks or plan nodes, chosen by the "type" extra (1,
 * 2 or 100), and returns the picked item's id, name, completion and type. initData reads the
 * extras, builds the adapter over mData and requests page 1. The presenter answers through
 * requestDataSuccess, which maps each response row into a RelatedCommonBean with two label/value
 * lines, or through requestDataFailure, which rolls back a failed page. For any type but 100,
 * confirm sets the result on RelatedBusinessActivity.instance and closes both screens; for type
 * 100 the result goes to this screen's own caller.
 */
package com.brarerix.oa.report.write.related_common;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.TypeCode;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.RelatedCommonBean;
import com.brarerix.oa.model.request.RelatedPlanDTO;
import com.brarerix.oa.model.request.report.RelatedListVO;
import com.brarerix.oa.report.write.related_business.RelatedBusinessActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class RelatedCommonActivity extends BaseMVPActivity<RelatedCommonContract.View, RelatedCommonPresenter> implements RelatedCommonContract.View {
    private RelativeLayout mLayoutBack;
    private TextView mTvTitle, mTvCancel, mTvConfirm;
    private RecyclerView mRecyclerView;
    private RelatedCommonAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private List<RelatedCommonBean> mData = new ArrayList<>();
    /**
     * mPage is 1-based: refresh resets it to 1, load-more increments it before requesting, and a
     * failed load-more steps it back.
     */
    private int mPage = 1, mPageSize = 10;
    private int mType;
    /**
     * Read from the "plan_id" extra and sent only with type 100 requests.
     */
    private String mPlanId;
    /**
     * Hold the current single selection; mChooseId stays empty until a row is tapped, and while it
     * is empty confirm only shows a toast.
     */
    private String mChooseId, mChooseName, mCompletion;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_related_plan;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mLayoutBack = findViewById(R.id.layout_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        initTitle();
        mPlanId = getIntent().getStringExtra("plan_id");
        initAdapter();
        requestData(false);
    }

    /**
     * 标题赋值
     */
    private void initTitle() {
        mType = getIntent().getIntExtra("type", 0);
        // Only the node picker (type 100) shows the cancel button.
        if (mType == 100) {
            mTvCancel.setVisibility(View.VISIBLE);
        } else {
            mTvCancel.setVisibility(View.GONE);
        }

        // Any type other than 1, 2 or 100 leaves the title empty.
        String title = "";
        switch (mType) {
            case 1:
                title = "选择计划";
                break;
            case 2:
                title = "选择任务";
                break;
            case 100:
                title = "选择节点";
                break;
            default:
                break;
        }
        mTvTitle.setText(title);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The adapter is given mData itself; requestDataSuccess edits mData in place and then
        // calls notifyDataSetChanged.
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(RelatedCommonActivity.this, mRecyclerView);
        mAdapter = new RelatedCommonAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(RelatedCommonActivity.this, false));
        mAdapter.addFooterView(BaseUtils.getFooterView(RelatedCommonActivity.this, mRecyclerView));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        mLayoutBack.setOnClickListener(v -> finish());
        mTvConfirm.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mChooseId)) {
                ToastUtils.show("请选择");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("id", mChooseId);
            intent.putExtra("name", mChooseName);
            intent.putExtra("completion", mCompletion);
            intent.putExtra("type", mType);
            // Type 100 sets the result on this screen; any other type sets it on
            // RelatedBusinessActivity, which opened this picker, and both screens close.
            if (mType == 100) {
                setResult(RESULT_OK, intent);
            } else {
                RelatedBusinessActivity.instance.setResult(RESULT_OK, intent);
                RelatedBusinessActivity.instance.finish();
            }
            finish();
        });

        // Cancel returns RESULT_OK with only the type extra and no id.
        mTvCancel.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("type", mType);
            setResult(RESULT_OK, intent);
            finish();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CollectionUtils.isEmpty(mAdapter.getData())) {
                if (position == mData.size()) {
                    return;
                }
                RelatedCommonBean bean = mData.get(position);
                // Rows whose id equals the tapped row's id are checked and all others are
                // unchecked, and the tapped row's id, name and completion become the selection.
                // For example, tapping row 2 of three rows with distinct ids leaves only row 2
                // checked.
                for (RelatedCommonBean item : mData) {
                    if (TextUtils.equals(bean.getId(), item.getId())) {
                        mChooseId = bean.getId();
                        mChooseName = bean.getName();
                        mCompletion = bean.getCompletion();
                        item.setChecked(true);
                    } else {
                        item.setChecked(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // Load-more starts disabled; requestDataSuccess turns it on only while pages remain.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestData(false);
            }
        });

    }

    /**
     * Builds the query for the current type and page: plans and nodes use pageNum/pageSize, while
     * tasks use page/size. The isLoadMore flag is passed through unchanged to the presenter.
     */
    private void requestData(boolean isLoadMore) {
        RelatedPlanDTO dto = new RelatedPlanDTO();
        dto.setPrincipalId(SharedUtils.getUserId());
        switch (mType) {
            case 1:
                dto.setPageNum(mPage);
                dto.setPageSize(mPageSize);
                dto.setType(0);
                dto.setPlanType(TypeCode.PLAN_TYPE_WORK);
                dto.setRequestSoft(0);
                break;
            case 2:
                dto.setPage(mPage);
                dto.setSize(mPageSize);
                dto.setTaskStatusType(330005);
                break;
            case 100:
                dto.setPageNum(mPage);
                dto.setPageSize(mPageSize);
                dto.setPlanId(mPlanId);
                break;
            default:
                break;
        }
        mPresenter.requestData(mRefreshLayout, dto, mType, isLoadMore);
    }

    @Override
    public void requestDataSuccess(RelatedListVO vo) {
        // Load-more is switched off first and turned back on only when mPage is below vo's total
        // page count; page 2 of 3 enables it, while page 3 of 3 leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        // Page 1 replaces the list; later pages append to it.
        if (1 == mPage) {
            mData.clear();
        }
        if (vo != null) {
            if (CollectionUtils.isNotEmpty(vo.getList())) {
                List<RelatedListVO.ListBean> source = new ArrayList<>();
                source.addAll(vo.getList());
                for (RelatedListVO.ListBean bean : source) {
                    RelatedCommonBean data = null;
                    RelatedCommonBean.ItemBean itemBean1 = null;
                    RelatedCommonBean.ItemBean itemBean2 = null;
                    // Each row gets two label/value lines: period and owner for plans, urgency and
                    // owner for tasks, node share and owner for nodes.
                    List<RelatedCommonBean.ItemBean> items = new ArrayList<>();
                    switch (mType) {
                        case 1:
                            data = new RelatedCommonBean(bean.getPlanId(), bean.getPlanName());
                            itemBean1 = new RelatedCommonBean.ItemBean("计划周期：", bean.getTargetPeriod());
                            itemBean2 = new RelatedCommonBean.ItemBean("负责人：", bean.getCreateByName());
                            break;
                        case 2:
                            data = new RelatedCommonBean(bean.getTaskId(), bean.getTaskTitle());
                            itemBean1 = new RelatedCommonBean.ItemBean("紧急程度：", bean.getTaskDegreeDesc());
                            itemBean2 = new RelatedCommonBean.ItemBean("负责人：", bean.getCreateByDesc());
                            break;
                        case 100:
                            data = new RelatedCommonBean(bean.getNodeId(), bean.getNodeName());
                            // Only node rows set a completion, which confirm returns as the
                            // "completion" extra.
                            data.setCompletion(bean.getNodeCompletion());
                            itemBean1 = new RelatedCommonBean.ItemBean("节点占比：", bean.getNodeProportionName());
                            itemBean2 = new RelatedCommonBean.ItemBean("负责人：", bean.getNodeFunctionaryName());
                            break;
                        default:
                            break;
                    }
                    items.add(itemBean1);
                    items.add(itemBean2);
                    data.setList(items);
                    mData.add(data);
                }
            }
            if (mPage < vo.getTotalPage()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        // Runs even when vo is null, so a cleared first page is shown as empty.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        // A failed refresh only stops the spinner. A failed load-more also steps mPage back, for
        // example from 3 to 2, so the next load-more asks for page 3 again; mPage never drops
        // below 1.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        // Returns null because initView hides the built-in top bar, and this layout has its own
        // title view.
        return null;
    }
}
