/*
 * Loads and shows a paged, pull-to-refresh list of activity records for one business id, where
 * each outer row is a date heading holding its own nested list of entries. initData reads the
 * arguments written by newInstance, and initRecyclerView then wires the adapter and refresh
 * listeners and fires the first load. getServerData builds a request from the stored user and
 * company ids and the current pageNum, and passes it to the presenter. The presenter calls back
 * onSuccess or onFailure, which change the shared list the outer adapter displays and adjust
 * pageNum and load-more. Tapping a nested entry opens a screen chosen by its dynamic type.
 */
package com.brarerix.crm.thread.thread_trends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.brarerix.crm.consumer_manage.shift_consumer_detail.ShiftConsumerDetailActivity;
import com.brarerix.crm.contacts.model.request.QueryDynamicListRequest;
import com.brarerix.crm.contacts.model.result.DynamicListBean;
import com.brarerix.crm.contacts.model.result.DynamicListResult;
import com.brarerix.crm.contacts.model.result.DynamicVosBean;
import com.brarerix.crm.follow.follow_detail.FollowDetailActivity;
import com.brarerix.crm.thread.thread_detail.ThreadDetailActivity;
import com.brarerix.crm.thread_pool.thread_pool_detail.ThreadPoolDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 凝客动态
 */
public class ThreadTrendsFragment extends BaseMVPFragment<ThreadTrendsContract.View, ThreadTrendsPresenter> implements ThreadTrendsContract.View {

    private RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page of the latest request: refresh resets it to 1, load-more raises it before
     * requesting, and onFailure undoes a failed load-more step.
     */
    public int pageNum = 1;
    private ThreadTrendsAdapter threadTrendsAdapter;
    // 凝客池or凝客详情
    private boolean isThreadPool;
    /**
     * Sent as the request's business id, read from the "thread_businessId" argument.
     */
    private String businessId;
    /**
     * The single list handed to the outer adapter; it is only changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps seeing the same instance.
     */
    private List<DynamicListBean> list = new ArrayList<>();
    private int pageSize = 10;

    /**
     * The argument keys "thread_businessId" and "flag" must match the ones read in initData.
     */
    public static ThreadTrendsFragment newInstance(boolean isThreadPool, String businessId) {
        Bundle args = new Bundle();
        ThreadTrendsFragment fragment = new ThreadTrendsFragment();
        args.putString("thread_businessId", businessId);
        args.putBoolean("flag", isThreadPool);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.thread_fragment_thread_trends;
    }


    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on the arguments set by newInstance.
        Bundle arguments = getArguments();
        isThreadPool = arguments.getBoolean("flag", false);
        businessId = arguments.getString("thread_businessId");
        // Runs after the fields are read, because it triggers the first request, which uses
        // businessId.
        initRecyclerView();
    }

    @Override
    protected void initListener() {

    }


    private void initRecyclerView() {
        threadTrendsAdapter = new ThreadTrendsAdapter(getContext());
        // Inflated without a parent and shown by the adapter while the list has no rows.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.crm_layout_empty_view, null);
        threadTrendsAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(threadTrendsAdapter);
        // Passing the field itself lets later clear/addAll calls show up after
        // notifyDataSetChanged.
        threadTrendsAdapter.setNewData(list);
        // Pull-to-refresh goes back to page 1 and requests without a progress dialog.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新
            pageNum = 1;
            getServerData(false);
        });
        // pageNum is raised first so the request asks for the next page; onFailure lowers it again
        // if that request fails.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //加载更多
            pageNum++;
            getServerData(false);
        });

        // First load, with a progress dialog; pageNum is still 1, so it is treated as a refresh.
        getServerData(true);
    }

    public void getServerData(boolean showProgress) {
        QueryDynamicListRequest request = new QueryDynamicListRequest();
        // User and company ids are set only when stored as non-empty strings; otherwise those
        // request fields stay unset.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            request.setUserId(Long.valueOf(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            request.setTeamId(Long.valueOf(SharedUtils.getCompanyId()));
        }
        request.setBusinessCode(TypeCode.CONDITION_PRESENTER_THREAD);
        request.setBusinessId(businessId);
        // For example, pageNum 3 with pageSize 10 asks for the third block of 10 day entries.
        request.setPage(pageNum);
        request.setPageSize(pageSize);
        request.setLately(false);
        // isRefresh is derived from pageNum == 1, so both the first load and pull-to-refresh
        // replace the list on success.
        mPresenter.queryDynamicList(pageNum == 1, showProgress, request);
    }

    //============================================== 接口回调 ======================================================================

    @Override
    public void onSuccess(boolean isRefresh, DynamicListResult queryDynamicListResult) {
        // Both indicators are stopped whichever one started; a null result then returns with the
        // list unchanged.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (queryDynamicListResult == null) {
            return;
        }
        // A refresh replaces the rows, a later page is appended.
        if (isRefresh) {
            list.clear();
        }
        if (queryDynamicListResult.getList() != null) {
            list.addAll(queryDynamicListResult.getList());
        }
        threadTrendsAdapter.notifyDataSetChanged();
        // With 3 pages in total, loading page 3 gives 3 >= 3 and disables load-more; a result
        // reporting 0 pages disables it already on page 1.
        if (pageNum >= queryDynamicListResult.getPages()) {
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
        // A failed load-more moves back, for example from 2 to 1, so the next pull retries page 2;
        // a failed first page empties the list and shows the empty view.
        if (pageNum > 1) {
            pageNum--;
        } else {
            list.clear();
        }
        threadTrendsAdapter.notifyDataSetChanged();
    }

    //===================================================  AdapterClass  ===========================================================

    /**
     * 最外层适配器
     */
    public class ThreadTrendsAdapter extends BaseQuickAdapter<DynamicListBean, BaseViewHolder> {

        /**
         * Used for the layout managers of the nested lists.
         */
        private Context context;

        public ThreadTrendsAdapter(Context context) {
            super(R.layout.contacts_trends_item);
            this.context = context;
        }


        @Override
        protected void convert(BaseViewHolder helper, DynamicListBean item) {
            // Shows the bottom view on every row except the last; with 3 rows, positions 0 and 1
            // show it.
            helper.setGone(R.id.view_bottom, helper.getAdapterPosition() != getData().size() - 1);
            helper.setText(R.id.month_day, item.getDynamicScroll());
            // Each bind creates a fresh layout manager and nested adapter for this row's entries.
            RecyclerView recyclerView = helper.getView(R.id.trends);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            ThreadDayTrendsAdapter threadDayTrendsAdapter = new ThreadDayTrendsAdapter();
            threadDayTrendsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is the index within this row's nested list, not the outer list.
                    DynamicVosBean dynamicVo = threadDayTrendsAdapter.getData().get(position);
                    Intent intent = new Intent();
                    // Only the follow, next-follow and shift types navigate; any other type does
                    // nothing.
                    switch (dynamicVo.getDynamicType()) {
                        case TypeCode.CONDITION_TYPE_FOLLOW:
                        case TypeCode.CONDITION_TYPE_NEXT_FOLLOW:
                            intent.putExtra("source_code", 3);
                            intent.putExtra("follow_business_id", dynamicVo.getBusinessId());
                            // The business code arrives as a string and is parsed to an int for
                            // the extra.
                            intent.putExtra("follow_business_code", Integer.parseInt(dynamicVo.getBusinessCode()));
                            intent.putExtra("follow_condition_id", dynamicVo.getDynamicId());
                            intent.putExtra("follow_condition_code", dynamicVo.getDynamicType());
                            // isThreadPool decides which host activity type getActivity is cast
                            // to; both paths open the follow detail screen with request code 8007.
                            if (isThreadPool) {
                                ((ThreadPoolDetailActivity) getActivity()).startActivityForResult(intent, FollowDetailActivity.class, 8007);
                            } else {
                                ((ThreadDetailActivity) getActivity()).startActivityForResult(intent, FollowDetailActivity.class, 8007);
                            }
                            break;
                        // Shift entries use their own intent with source code 2 and pass the new
                        // owner and content, with no result expected.
                        case TypeCode.CONDITION_TYPE_SHIFT_THREAD:
                            Intent shiftIntent = new Intent();
                            shiftIntent.putExtra("source_code", 2);
                            shiftIntent.putExtra("name", dynamicVo.getBelongToDesc());
                            shiftIntent.putExtra("title", dynamicVo.getContent());
                            startActivity(shiftIntent, ShiftConsumerDetailActivity.class);
                            break;
                    }


                }
            });

            threadDayTrendsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the avatar is handled, matching the single child view registered with
                    // addOnClickListener in the nested convert.
                    if (view.getId() == R.id.img_head) {
                        // The joining user id is turned into a string by concatenating it with an
                        // empty string.
                        BaseUtils.jump2SingleChatUserInfoActivity(mContext, threadDayTrendsAdapter.getData().get(position).getJoinUser() + "");
                    }
                }
            });
            recyclerView.setAdapter(threadDayTrendsAdapter);
            // The nested adapter gets the entries only after it is attached to this row's
            // RecyclerView.
            threadDayTrendsAdapter.setNewData(item.getDynamicVOS());
        }
    }


    /**
     * 动态内容适配器
     */
    public class ThreadDayTrendsAdapter extends BaseQuickAdapter<DynamicVosBean, BaseViewHolder> {


        public ThreadDayTrendsAdapter() {
            super(R.layout.contacts_trends_day_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicVosBean item) {
            ConstraintLayout cl = helper.getView(R.id.cl);
            SimpleDraweeView img_head = helper.getView(R.id.img_head);
            // Registering the avatar here is what routes its taps to the child click listener set
            // in the outer convert.
            helper.addOnClickListener(R.id.img_head);
            TextView tvName = helper.getView(R.id.name);
            TextView tvJob = helper.getView(R.id.job);
            TextView tvContent = helper.getView(R.id.content);
            TextView tv_type = helper.getView(R.id.type);
            TextView tv_time = helper.getView(R.id.time);


            FrescoUtil.loadImage(img_head, item.getUserHeadUrl());
            CRMUtils.setText(tvName, item.getUserName());
            CRMUtils.setText(tvJob, item.getUserJob());
            CRMUtils.setText(tvContent, item.getContent());
            CRMUtils.setText(tv_type, item.getDynamicKeywords());


            // Next-follow entries show the planned follow time with teal styling; every other type
            // shows the creation time with the default styling.
            if (item.getDynamicType() == TypeCode.CONDITION_TYPE_NEXT_FOLLOW) {
                CRMUtils.setText(tv_time, item.getNextFollowTime());
                cl.setBackgroundResource(R.drawable.shape_bg_condition_next_follow);
                tv_type.setBackgroundResource(R.drawable.shape_bg_next_follow);
                tv_type.setTextColor(mContext.getResources().getColor(R.color.color19C2BA));
            } else {
                CRMUtils.setText(tv_time, item.getCreateTime());
                cl.setBackgroundResource(R.drawable.shape_item_consumer_manage);
                tv_type.setBackgroundResource(R.drawable.shape_bg_filter_check);
                tv_type.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            }


            // Runs after the content was set above, so shift entries replace it with the new owner
            // text.
            if (item.getDynamicType() == TypeCode.CONDITION_TYPE_SHIFT_THREAD) {
                CRMUtils.setText(tvContent, "转移归属人: " + item.getBelongToDesc());
            }

            TextView tvComment = helper.getView(R.id.tv_comment_no);

            // The comment count appears only for follow and next-follow entries; a null or empty
            // list shows "0", and a list of 2 shows "2".
            if (item.getDynamicType() == TypeCode.CONDITION_TYPE_NEXT_FOLLOW || item.getDynamicType() == TypeCode.CONDITION_TYPE_FOLLOW) {
                tvComment.setVisibility(View.VISIBLE);
                List<Object> commentList = item.getCommentList();
                if (CollectionUtils.isEmpty(commentList)) {
                    tvComment.setText("0");
                } else {
                    tvComment.setText(String.valueOf(commentList.size()));
                }
            } else {
                tvComment.setVisibility(View.GONE);
            }

        }
    }
}
