/*
 * Shows a paged list of follow-up records for one business item, where each group has a header
 * text and a nested list of records. initData reads the business id, business code and condition
 * code from the intent, and initListener makes the first request. requestList builds the query
 * from those values, the shared user and company ids and the current page, and the presenter
 * answers through requestListSuccess or requestListFailure. The page field is shared by these
 * paths: load-more raises it before asking, refresh and onNewIntent reset it to 1, and a failed
 * load-more lowers it again.
 */
package com.brarerix.crm.follow.follow_record;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.model.request.consumer_manage.ConsumerConditionListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerConditionVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FollowRecordActivity extends BaseMVPActivity<FollowRecordContract.View, FollowRecordPresenter> implements FollowRecordContract.View {
    private RecyclerView mRvFollow;
    private ConditionAdapter mAdapter;
    /**
     * mAdapter is given this same list in initData, so later code changes the list directly and
     * then only notifies the adapter.
     */
    private List<ConsumerConditionVO.ListBean> mList = new ArrayList<>();

    private SmartRefreshLayout mRefreshLayout;
    /**
     * The page number starts at 1 and is sent with every request as the page to fetch.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * 关联业务id
     */
    private String businessId;
    /**
     * 关联业务type
     */
    private Integer businessCode;

    /**
     * 跟进条件code
     */
    private Integer conditionCode;

    @Override
    protected int getLayoutId() {
        return R.layout.follow_activity_follow_record;
    }

    @Override
    protected void initView() {
        mRvFollow = findViewById(R.id.rv_follow);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        businessId = getIntent().getStringExtra("follow_business_id");
        // When an extra is missing, getIntExtra falls back to 1 for the business code and for the
        // condition code.
        businessCode = getIntent().getIntExtra("follow_business_code", 1);
        conditionCode = getIntent().getIntExtra("follow_condition_code", 1);

        mAdapter = new ConditionAdapter();
        mRvFollow.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), "暂无记录"));
        mRvFollow.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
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
        // The first load shows a progress indicator and replaces the list, and it runs only after
        // the refresh listener is in place.
        requestList(true, true);
    }

    private void requestList(boolean refresh, boolean showProgress) {
        ConsumerConditionListDTO dto = new ConsumerConditionListDTO();
        // The ids are read from shared storage and sent only when present. An empty id leaves that
        // field unset, and a value that is not numeric makes Long.parseLong throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        dto.setBusinessCode(businessCode);
        dto.setBusinessId(businessId);
        // The condition code from the intent is sent as the dynamic type filter.
        dto.setDynamicType(conditionCode);
        dto.setPage(page);
        dto.setPageSize(pageSize);
        mPresenter.requestList(mRefreshLayout, refresh, showProgress, dto);
    }


    @Override
    public void requestListSuccess(boolean refresh, ConsumerConditionVO data) {
        // A null result leaves the shown list and the load-more state unchanged.
        if (data == null) {
            return;
        }

        // A refresh replaces the list, and a load-more appends to it.
        if (refresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            // Groups whose record list is null or empty are dropped, so no header is shown without
            // records. For example, if 3 groups come back and one of them has no records, only 2
            // are added.
            List<ConsumerConditionVO.ListBean> nonEmptyGroups = new ArrayList<>();
            for (ConsumerConditionVO.ListBean bean : data.getList()) {
                if (CollectionUtils.isEmpty(bean.getDynamicVOS())) {
                    continue;
                }
                nonEmptyGroups.add(bean);
            }
            mList.addAll(nonEmptyGroups);
        }
        mAdapter.notifyDataSetChanged();

        int pageCount = data.getPages();
        // Load-more stays enabled only while pages remain. For page 2 of 2 it is turned off, and
        // for page 1 of 3 it is turned on. A page count of 0 also turns it off.
        if (page >= pageCount) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        // A failed load-more keeps the shown list and steps back to the last loaded page, so the
        // next load-more asks for the failed page again. A failed first page empties the list.
        if (page > 1) {
            page--;
            return;
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads from page 1 with a progress indicator. It uses the business id and
        // codes read in initData, because this method does not read the new intent's extras.
        page = 1;
        requestList(true, true);
    }

    @Override
    protected String setTopBarTitle() {
        return "跟进记录";
    }

    private class ConditionAdapter extends BaseQuickAdapter<ConsumerConditionVO.ListBean, BaseViewHolder> {
        public ConditionAdapter() {
            super(R.layout.crm_item_condition);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsumerConditionVO.ListBean item) {
            // The flag for view_top is false only for the first group, and the flag for
            // view_bottom is false only for the last one, measured against mList. With 3 groups,
            // position 0 and position 2 are the only rows whose flags differ.
            helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
            helper.setGone(R.id.view_bottom, helper.getAdapterPosition() != (mList.size() - 1));
            TextView tvTopDate = helper.getView(R.id.tv_top_date);
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);

            CRMUtils.setText(tvTopDate, item.getDynamicScroll());

            // Each bind creates a new child adapter and layout manager for the nested list, so no
            // state from a recycled row carries over.
            ChildAdapter childAdapter = new ChildAdapter();

            childAdapter.setOnItemClickListener((adapter, view, position) -> {
                ConsumerConditionVO.ListBean.DynamicVOSBean dynamicVOSBean = childAdapter.getData().get(position);
                // Follow and next-follow records both open the follow detail screen with type 6
                // and the record's ids. A contact record opens contact details, with dynamicId as
                // the contact id and businessId as the consumer id. Any other type does nothing.
                switch (dynamicVOSBean.getDynamicType()) {
                    case TypeCode.CONDITION_TYPE_FOLLOW:
                        Integer type = 6;
                        CRMUtils.startFollowDetailActivity(mContext, type, dynamicVOSBean.getBusinessId(), dynamicVOSBean.getBusinessCode(), dynamicVOSBean.getDynamicId(), dynamicVOSBean.getDynamicType());
                        break;
                    case TypeCode.CONDITION_TYPE_CONTACT: {

                        Intent intent = new Intent();
                        intent.putExtra("contact_id", dynamicVOSBean.getDynamicId());
                        intent.putExtra("consumer_id", dynamicVOSBean.getBusinessId());
                        startActivity(intent, ContactsDetailActivity.class);

                        break;
                    }
                    case TypeCode.CONDITION_TYPE_NEXT_FOLLOW:
                        Integer type2 = 6;
                        CRMUtils.startFollowDetailActivity(mContext, type2, dynamicVOSBean.getBusinessId(), dynamicVOSBean.getBusinessCode(), dynamicVOSBean.getDynamicId(), dynamicVOSBean.getDynamicType());
                        break;


                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(childAdapter);
            childAdapter.setNewData(item.getDynamicVOS());
        }
    }

    private class ChildAdapter extends BaseQuickAdapter<ConsumerConditionVO.ListBean.DynamicVOSBean, BaseViewHolder> {
        public ChildAdapter() {
            super(R.layout.consumer_item_child_consumer_condition);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsumerConditionVO.ListBean.DynamicVOSBean item) {
            // Each record row shows the author's avatar, name and job, along with the record's
            // keywords, content and creation time.
            SimpleDraweeView imgHead = helper.getView(R.id.img_head);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvType = helper.getView(R.id.tv_type);
            TextView tvJob = helper.getView(R.id.tv_job);
            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvTime = helper.getView(R.id.tv_time);

            FrescoUtil.loadImage(imgHead, item.getUserHeadUrl());
            CRMUtils.setText(tvName, item.getUserName());
            CRMUtils.setText(tvType, item.getDynamicKeywords());
            CRMUtils.setText(tvJob, item.getUserJob());
            CRMUtils.setText(tvContent, item.getContent());
            CRMUtils.setText(tvTime, item.getCreateTime());
        }
    }
}
