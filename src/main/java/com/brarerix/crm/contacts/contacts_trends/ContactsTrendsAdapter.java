/*
 * Shows a contact's activity grouped by day: each outer row is a DynamicListBean with a month_day
 * heading and a nested RecyclerView of its DynamicVosBean entries. Every bind builds a fresh
 * ContactsDayTrendsAdapter and layout manager for that nested list. It wires the nested list's
 * clicks to open follow detail, contact detail or a chat user profile.
 */
package com.brarerix.crm.contacts.contacts_trends;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.contacts.model.result.DynamicListBean;
import com.brarerix.crm.contacts.model.result.DynamicVosBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人活动信息表
 */

public class ContactsTrendsAdapter extends BaseQuickAdapter<DynamicListBean, BaseViewHolder> {

    /**
     * Used only to find the last row; the constructor replaces this empty list with the caller's.
     */
    private List<DynamicListBean> list = new ArrayList<>();

    private Context context;

    public ContactsTrendsAdapter(Context context, List<DynamicListBean> list) {
        super(R.layout.contacts_trends_item);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListBean item) {
        // view_bottom shows on every row but the last: with 3 groups, positions 0 and 1 keep it
        // and position 2 hides it. The count comes from the list given to the constructor, not
        // from the adapter's own data.
        helper.setGone(R.id.view_bottom, (helper.getAdapterPosition() == list.size() - 1) ? false : true);
        helper.setText(R.id.month_day, item.getDynamicScroll());
        RecyclerView rv = helper.getView(R.id.trends);
        rv.setLayoutManager(new LinearLayoutManager(context));
        ContactsDayTrendsAdapter contactsDayTrendsAdapter = new ContactsDayTrendsAdapter();
        contactsDayTrendsAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicVosBean bean = contactsDayTrendsAdapter.getData().get(position);
            // Follow and next-follow entries open follow detail with a first argument of 2.
            // Contact entries open ContactsDetailActivity with dynamicId as contact_id and
            // businessId as consumer_id, and any other type ignores the click. businessCode must
            // be a numeric string for Integer.parseInt.
            switch (bean.getDynamicType()) {
                case TypeCode.CONDITION_TYPE_NEXT_FOLLOW:
                case TypeCode.CONDITION_TYPE_FOLLOW:
                    CRMUtils.startFollowDetailActivity(context, Integer.valueOf(2), bean.getBusinessId(), Integer.parseInt(bean.getBusinessCode()), bean.getDynamicId(), Integer.valueOf(bean.getDynamicType()));

                    break;
                case TypeCode.CONDITION_TYPE_CONTACT:
                    Intent intent = new Intent();
                    intent.putExtra("contact_id", bean.getDynamicId());
                    intent.putExtra("consumer_id", bean.getBusinessId());
                    intent.setClass(context, ContactsDetailActivity.class);
                    context.startActivity(intent);
                    break;
            }
        });
        contactsDayTrendsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DynamicVosBean bean = contactsDayTrendsAdapter.getData().get(position);
            // The avatar opens the chat profile of joinUser. The comment count opens follow detail
            // with 4 instead of 2 and a trailing true.
            if (view.getId() == R.id.img_head) {
                BaseUtils.jump2SingleChatUserInfoActivity(mContext, bean.getJoinUser() + "");
            } else if (view.getId() == R.id.tv_comment_no) {
                CRMUtils.startFollowDetailActivity(context, Integer.valueOf(4), bean.getBusinessId(), Integer.parseInt(bean.getBusinessCode()), bean.getDynamicId(), Integer.valueOf(bean.getDynamicType()), true);
            }
        });
        rv.setAdapter(contactsDayTrendsAdapter);
        contactsDayTrendsAdapter.setNewData(item.getDynamicVOS());
    }
}
