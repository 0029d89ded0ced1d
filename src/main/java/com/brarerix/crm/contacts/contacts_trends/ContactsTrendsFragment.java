/*
 * Shows a contact's activity feed as a paged, pull-to-refresh list in which each row is one
 * DynamicListBean heading with a nested list of its DynamicVosBean entries. initData reads the
 * business id and builds the recycler view, which fires the first request; refresh and load-more
 * gestures adjust pageNum and call getServerData, which hands the request to the presenter. The
 * presenter answers through onSuccess or onFailure, which edit the list the outer adapter also
 * holds, stop the refresh animations and decide whether more pages may load. Tapping a follow
 * entry opens its detail screen, and tapping an avatar opens the user's chat profile.
 */
package com.brarerix.crm.contacts.contacts_trends;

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
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.contacts.model.request.QueryDynamicListRequest;
import com.brarerix.crm.contacts.model.result.DynamicListBean;
import com.brarerix.crm.contacts.model.result.DynamicListResult;
import com.brarerix.crm.contacts.model.result.DynamicVosBean;
import com.brarerix.crm.follow.follow_detail.FollowDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ContactsTrendsFragment extends BaseMVPFragment<ContactsTrendsContract.View, ContactsTrendsPresenter> implements ContactsTrendsContract.View {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    public String businessId;
    /**
     * One-based page of the most recent request; gestures change it before a request and onFailure
     * steps it back after a failed load-more.
     */
    public int pageNum=1;
    private ContactsTrendsAdapter contactsTrendsAdapter;
    private ContactsDayTrendsAdapter contactsDayTrendsAdapter;
    /**
     * The same object is passed to ContactsTrendsAdapter, so clearing or appending here and then
     * calling notifyDataSetChanged is how the screen is updated.
     */
    private List<DynamicListBean> list = new ArrayList<>();
    private int pageSize = 10;
    private BaseMVPActivity mActivity;

    public static ContactsTrendsFragment newInstance(String businessId) {
        Bundle args = new Bundle();
        ContactsTrendsFragment fragment = new ContactsTrendsFragment();
        // The key string must match the one read in initData exactly, or businessId comes back
        // null.
        args.putString("contact_businessId;",businessId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_fragment_contacts_trends;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData(Bundle mSavedInstanceState) {
        // Reads the arguments without a null check, so the fragment has to be created through
        // newInstance.
        businessId = getArguments().getString("contact_businessId;");
        // The host activity must be a BaseMVPActivity, because the click handler calls its
        // startActivityForResult overload that takes a target class.
        mActivity = (BaseMVPActivity) getActivity();
        initRecyclerView();
    }

    private void initRecyclerView() {
        contactsDayTrendsAdapter = new ContactsDayTrendsAdapter();
        contactsTrendsAdapter = new ContactsTrendsAdapter(getContext(), list);
        // The adapter shows this view whenever list is empty, for example after an empty response
        // or a failed first page.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.crm_layout_empty_view,null);
        contactsTrendsAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(contactsTrendsAdapter);
        contactsTrendsAdapter.setNewData(list);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the request count as a refresh, so onSuccess replaces
                // the list instead of appending to it.
                pageNum=1;
                getServerData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; if the request fails, onFailure undoes
                // the step so the next load-more asks for the same page again.
                pageNum++;
                getServerData(false);
            }
        });
        // Only this first load passes true, so only it shows the presenter's progress dialog;
        // gesture loads rely on the refresh layout's own animation.
        getServerData(true);
    }

    public void getServerData(final boolean init) {
        QueryDynamicListRequest request = new QueryDynamicListRequest();
        // User and team ids are sent only when stored; Long.valueOf throws if a stored value is
        // not numeric text.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            request.setUserId(Long.valueOf(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            request.setTeamId(Long.valueOf(SharedUtils.getCompanyId()));
        }
        request.setBusinessCode(TypeCode.CONDITION_PRESENTER_CONTACTS);
        request.setBusinessId(businessId);
        request.setPage(pageNum);
        request.setPageSize(pageSize);
        request.setLately(false);
        // Page 1 is treated as a refresh: a refresh gesture sets pageNum to 1 and sends true,
        // while a load-more to page 2 sends false so results are appended.
        mPresenter.queryDynamicList(pageNum == 1, init, request);
    }

    @Override
    public void onSuccess(boolean isRefresh, DynamicListResult body) {
        // Both animations are finished whichever gesture started the request, and this runs before
        // the null check so a null body still stops the spinners.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);

        if (body == null) {
            return;
        }
        if (isRefresh) {
            list.clear();
        }
        if (body.getList() != null) {
            list.addAll(body.getList());
        }
        contactsTrendsAdapter.notifyDataSetChanged();
        // With 3 pages, loading page 3 gives 3 >= 3 and load-more is turned off; an empty result
        // reporting 0 pages gives 1 >= 0 and turns it off as well.
        if (pageNum >= body.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else{
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        // The null check lets the method run even when the refresh layout has not been assigned
        // yet.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }

        // A failed first page empties the whole list so the empty view shows. A failed load-more
        // keeps the loaded pages and steps pageNum back so the same page is requested again.
        if (pageNum > 1) {
            pageNum--;
            return;
        }
        list.clear();
        contactsTrendsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Outer adapter that draws one row per DynamicListBean, each row holding its own inner
     * RecyclerView of entries.
     */
    private class ContactsTrendsAdapter extends BaseQuickAdapter<DynamicListBean, BaseViewHolder> {
        private Context context;
        private List<DynamicListBean> list = new ArrayList<>();

        public ContactsTrendsAdapter(Context context, List<DynamicListBean> list) {
            super(R.layout.contacts_trends_item);
            this.context = context;
            this.list = list;
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicListBean item) {
            // The bottom view is shown only on the last row; with 3 items, positions 0 and 1 hide
            // it and position 2 shows it.
            helper.setGone(R.id.view_bottom, helper.getAdapterPosition() != list.size() - 1);
            helper.setText(R.id.month_day, item.getDynamicScroll());
            RecyclerView trends = helper.getView(R.id.trends);
            trends.setLayoutManager(new LinearLayoutManager(context));
            // Each bind creates a new inner adapter, so the listeners below capture the adapter
            // that holds this row's entries.
            ContactsDayTrendsAdapter mContactsDayTrendsAdapter = new ContactsDayTrendsAdapter();
            mContactsDayTrendsAdapter.setOnItemClickListener((adapter1, view, position) -> {
                DynamicVosBean bean4 = mContactsDayTrendsAdapter.getData().get(position);
                Intent intent = new Intent();
                // Only follow and next-follow entries open FollowDetailActivity; a tap on any
                // other entry type does nothing.
                switch (bean4.getDynamicType()) {
                    case TypeCode.CONDITION_TYPE_FOLLOW:
                    case TypeCode.CONDITION_TYPE_NEXT_FOLLOW:
                        intent.putExtra("source_code", 2);
                        intent.putExtra("follow_business_id", bean4.getBusinessId());
                        // The business code arrives as text and must parse as an int, or
                        // Integer.parseInt throws.
                        intent.putExtra("follow_business_code", Integer.parseInt(bean4.getBusinessCode()));
                        intent.putExtra("follow_condition_id", bean4.getDynamicId());
                        intent.putExtra("follow_condition_code", bean4.getDynamicType());
                        mActivity.startActivityForResult(intent, FollowDetailActivity.class, ActivityCode.REQUEST_CODE_CONTACT_FOLLOW);
                        break;
                }
            });
            mContactsDayTrendsAdapter.setOnItemChildClickListener((mAdapter, view, position) -> {
                if (view.getId() == R.id.img_head) {
                    // Appending an empty string turns the join user value into text; the avatar
                    // click is registered in ContactsDayTrendsAdapter.convert through
                    // addOnClickListener.
                    BaseUtils.jump2SingleChatUserInfoActivity(mContext, mContactsDayTrendsAdapter.getData().get(position).getJoinUser() + "");
                }
            });
            trends.setAdapter(mContactsDayTrendsAdapter);
            mContactsDayTrendsAdapter.setNewData(item.getDynamicVOS());
        }
    }

    /**
     * Inner adapter that draws a single activity entry: avatar, name, job, content, keyword tag,
     * time and comment count.
     */
    private class ContactsDayTrendsAdapter extends BaseQuickAdapter<DynamicVosBean, BaseViewHolder> {

        public ContactsDayTrendsAdapter() {
            super(R.layout.contacts_trends_day_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicVosBean item) {
            ConstraintLayout cl = helper.getView(R.id.cl);
            SimpleDraweeView img_head = helper.getView(R.id.img_head);
            helper.addOnClickListener(R.id.img_head); // 头像的单独点击事件
            TextView name = helper.getView(R.id.name);
            TextView job = helper.getView(R.id.job);
            TextView content = helper.getView(R.id.content);
            TextView type = helper.getView(R.id.type);
            TextView time = helper.getView(R.id.time);
            FrescoUtil.loadImage(img_head, item.getUserHeadUrl());
            CRMUtils.setText(name, item.getUserName());
            CRMUtils.setText(job, item.getUserJob());
            CRMUtils.setText(content, item.getContent());
            CRMUtils.setText(type, item.getDynamicKeywords());

            // A next-follow plan shows its planned follow-up time and its own background and tag
            // colours; every other type shows its creation time and the default style.
            if (item.getDynamicType() == TypeCode.CONDITION_TYPE_NEXT_FOLLOW) { // 下次跟进计划
                CRMUtils.setText(time, item.getNextFollowTime());
                cl.setBackgroundResource(R.drawable.shape_bg_condition_next_follow);
                type.setBackgroundResource(R.drawable.shape_bg_next_follow);
                type.setTextColor(mContext.getResources().getColor(R.color.color19C2BA));
            } else {
                CRMUtils.setText(time, item.getCreateTime());
                cl.setBackgroundResource(R.drawable.shape_item_consumer_manage);
                type.setBackgroundResource(R.drawable.shape_bg_filter_check);
                type.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            }

            // 跟进和下次跟进时 才有评论
            TextView tv_comment_no = helper.getView(R.id.tv_comment_no);
            if (item.getDynamicType() == TypeCode.CONDITION_TYPE_NEXT_FOLLOW || item.getDynamicType() == TypeCode.CONDITION_TYPE_FOLLOW) {
                tv_comment_no.setVisibility(View.VISIBLE);
                List<Object> commentList = item.getCommentList();
                // The count shows 0 when the comment list is null or empty; otherwise it shows the
                // list size.
                if (CollectionUtils.isEmpty(commentList)) {
                    tv_comment_no.setText("0");
                } else {
                    tv_comment_no.setText(String.valueOf(commentList.size()));
                }
            } else {
                tv_comment_no.setVisibility(View.GONE);
            }
        }
    }
}
