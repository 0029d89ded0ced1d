/*
 * Shows an order's activity feed as a paged list of date groups, each holding a nested list of
 * entries. initListener wires pull-to-refresh and load-more to requestList and fires the first
 * request. The presenter answers through requestListSuccess or requestListFailure, which edit
 * mList, the same list the adapter shows. page is shared state: load-more raises it before the
 * request, and a failed load-more lowers it again. Tapping an entry or its comment count opens
 * follow detail through the host activity, and tapping an avatar opens a user-info chat screen.
 */
package com.brarerix.crm.order.order_detail.detail_order_condition;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.follow.follow_detail.FollowDetailActivity;
import com.brarerix.crm.model.request.consumer_manage.ConsumerConditionListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerConditionVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class OrderConditionFragment extends BaseMVPFragment<OrderConditionContract.View, OrderConditionPresenter> implements OrderConditionContract.View {

    private RecyclerView mRvCondition;
    private SmartRefreshLayout mRefreshLayout;
    public int page = 1;
    /**
     * These are the rows the adapter shows. initData hands this same list to the adapter, so
     * changes made here followed by notifyDataSetChanged reach the screen.
     */
    private List<ConsumerConditionVO.ListBean> mList = new ArrayList<>();
    private ConditionAdapter mAdapter;
    //列表每页加载的数量
    private int pageSize = 10;
    //模块ID
    private String businessId;
    private OrderDetailActivity mActivity;

    public static OrderConditionFragment newInstance(String businessId) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", businessId);
        OrderConditionFragment fragment = new OrderConditionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_fragment_condition;
    }

    @Override
    protected void initView(View parentView) {
        mRvCondition = parentView.findViewById(R.id.rv_condition);
        mRefreshLayout = parentView.findViewById(R.id.refreshLayout);
    }

    /**
     * Requires an OrderDetailActivity host, because the activity is cast here for later use by
     * jumpToFollowDetail. This method also creates the adapter, so it must run before any response
     * reaches requestListSuccess.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
//        获取Activity
        mActivity = (OrderDetailActivity) getActivity();
        //获取模块Id
        businessId = getArguments().getString("order_id");
        mAdapter = new ConditionAdapter();
        mRvCondition.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view appears whenever mList has no rows, including after a failed first-page
        // load.
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), "暂无动态"));
        mRvCondition.setAdapter(mAdapter);

        mAdapter.setNewData(mList);

    }

    @Override
    protected void initListener() {
        // Load-more advances the page and appends rows, while refresh resets to page 1 and
        // replaces them. Neither shows the progress indicator.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }
        });

        // Requests the first page as a refresh, so any stale rows are cleared when it arrives.
        requestList(true, false);
    }

    /**
     * Builds the query from the stored user and company IDs, the order business code, businessId
     * and the current page, then passes it to the presenter together with the refresh layout. The
     * caller must set page before calling.
     */
    public void requestList(boolean isRefresh, boolean showLoading) {
        ConsumerConditionListDTO conditionListDTO = new ConsumerConditionListDTO();
        // The user ID is sent only when one is stored; a stored value that is not a number makes
        // Long.parseLong throw a NumberFormatException. The company ID below fills the team ID
        // field under the same check.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            conditionListDTO.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            conditionListDTO.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        conditionListDTO.setBusinessCode(TypeCode.CONDITION_PRESENTER_ORDER);

        conditionListDTO.setBusinessId(businessId);
        conditionListDTO.setPage(page);
        conditionListDTO.setPageSize(pageSize);

        mPresenter.requestList(mRefreshLayout, isRefresh, showLoading, conditionListDTO);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, ConsumerConditionVO response) {
        if (response == null) return;
        if (isRefresh) mList.clear();

        if (CollectionUtils.isNotEmpty(response.getList())) {
            List<ConsumerConditionVO.ListBean> tList = new ArrayList<>();
            for (ConsumerConditionVO.ListBean bean : response.getList()) {
                // Groups with no entries are dropped, so a page can add fewer rows than pageSize,
                // or none at all.
                if (CollectionUtils.isEmpty(bean.getDynamicVOS())) continue;
                tList.add(bean);
            }
            mList.addAll(tList);
        }
        mAdapter.notifyDataSetChanged();

        //控制加载更多
        if (page >= response.getPages()) {
            // Load-more stays on only while pages remain. With 3 pages, page 3 turns it off and
            // page 2 leaves it on; a reply of 0 pages turns it off at page 1.
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        // A failed load-more steps the page back and keeps the loaded rows. Any other failure
        // empties the whole list, so the empty view shows.
        if (page > 1) {
            page--;
            return;
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    private class ConditionAdapter extends BaseQuickAdapter<ConsumerConditionVO.ListBean, BaseViewHolder> {
        public ConditionAdapter() {
            super(R.layout.crm_item_condition);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsumerConditionVO.ListBean item) {
            // setGone shows the view when its flag is true, so the top connector is hidden on the
            // first group and the bottom one on the last. Comparing with mList.size works because
            // mList is the adapter's data.
            helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
            helper.setGone(R.id.view_bottom, helper.getAdapterPosition() != mList.size() - 1);

            TextView tvTopDate = helper.getView(R.id.tv_top_date);
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);

            CRMUtils.setText(tvTopDate, item.getDynamicScroll());

            // A new child adapter is built each time a group is bound, so its click listeners
            // always read this group's entries.
            ChildAdapter adapter = new ChildAdapter();
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                ConsumerConditionVO.ListBean.DynamicVOSBean bean = adapter.getData().get(position);
                jumpToFollowDetail(bean, false);

            });
            // An avatar tap opens that user's chat info. A comment-count tap opens follow detail
            // with the flag set to true, while a plain row tap passes false.
            adapter.setOnItemChildClickListener((adapter12, view, position) -> {
                if (view.getId() == R.id.img_head) {
                    BaseUtils.jump2SingleChatUserInfoActivity(mContext, adapter.getData().get(position).getJoinUser() + "");
                } else if (view.getId() == R.id.tv_comment_no) {
                    ConsumerConditionVO.ListBean.DynamicVOSBean bean = adapter.getData().get(position);
                    jumpToFollowDetail(bean, true);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setNewData(item.getDynamicVOS());
        }
    }

    private class ChildAdapter extends BaseQuickAdapter<ConsumerConditionVO.ListBean.DynamicVOSBean, BaseViewHolder> {
        public ChildAdapter() {
            super(R.layout.consumer_item_child_consumer_condition);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsumerConditionVO.ListBean.DynamicVOSBean item) {
            ConstraintLayout clLayout = helper.getView(R.id.cl);

            SimpleDraweeView imgHead = helper.getView(R.id.img_head);
            // Registering the avatar and the comment count as child-click views sends their taps
            // to the group's OnItemChildClickListener instead of the row click.
            helper.addOnClickListener(R.id.img_head);
            FrescoUtil.loadImage(imgHead, item.getUserHeadUrl());
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvType = helper.getView(R.id.tv_type);
            TextView tvJob = helper.getView(R.id.tv_job);
            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvTime = helper.getView(R.id.tv_time);
            CRMUtils.setText(tvName, item.getUserName());
            CRMUtils.setText(tvType, item.getDynamicKeywords());
            CRMUtils.setText(tvJob, item.getUserJob());
            CRMUtils.setText(tvContent, item.getContent());

            // Next-follow entries show their planned follow time with teal styling; every other
            // type shows its creation time with the accent styling.
            if (item.getDynamicType() == TypeCode.CONDITION_TYPE_NEXT_FOLLOW) {//下次跟进
                CRMUtils.setText(tvTime, item.getNextFollowTime());
                clLayout.setBackgroundResource(R.drawable.shape_bg_condition_next_follow);
                tvType.setBackgroundResource(R.drawable.shape_bg_next_follow);
                tvType.setTextColor(mContext.getResources().getColor(R.color.color19C2BA));
            } else {
                CRMUtils.setText(tvTime, item.getCreateTime());
                clLayout.setBackgroundResource(R.drawable.shape_item_consumer_manage);
                tvType.setBackgroundResource(R.drawable.shape_bg_filter_check);
                tvType.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            }

            helper.addOnClickListener(R.id.tv_comment_no);
            TextView tvCommentNo = helper.getView(R.id.tv_comment_no);

            //评论数
            if (item.getDynamicType() == TypeCode.CONDITION_TYPE_NEXT_FOLLOW || item.getDynamicType() == TypeCode.CONDITION_TYPE_FOLLOW) {
                // The count shows only for follow and next-follow entries. A null or empty comment
                // list shows "0", otherwise the list size, so three comments show "3".
                tvCommentNo.setVisibility(View.VISIBLE);
                List list = item.getCommentList();
                if (CollectionUtils.isEmpty(list)) {
                    tvCommentNo.setText("0");
                } else {
                    tvCommentNo.setText(String.valueOf(list.size()));
                }
            } else {
                tvCommentNo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes the entry's business and dynamic identifiers, source code 5 and the boolean under the
     * key "position", then starts follow detail through the host activity with request code 31004.
     */
    private void jumpToFollowDetail(ConsumerConditionVO.ListBean.DynamicVOSBean bean, boolean position1) {
        Intent intent = new Intent();
        intent.putExtra("follow_business_id", bean.getBusinessId());
        intent.putExtra("follow_business_code", bean.getBusinessCode());
        intent.putExtra("follow_condition_id", bean.getDynamicId());
        intent.putExtra("follow_condition_code", bean.getDynamicType());

        intent.putExtra("source_code", 5);
        intent.putExtra("position", position1);
        mActivity.startActivityForResult(intent, FollowDetailActivity.class, 31004);
    }
}
