/*
 * Renders the trend timeline grouped by day. Each outer row shows a date label and hosts a nested
 * RecyclerView with a new ThreadDayTrendsAdapter holding that day's entries. Tapping an entry
 * opens the follow detail or the contact detail, depending on the entry's dynamic type. Tapping
 * the avatar opens the chat user info, and tapping the comment count opens the follow detail.
 */
package com.brarerix.crm.thread.thread_trends;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.contacts.model.result.DynamicListBean;
import com.brarerix.crm.contacts.model.result.DynamicVosBean;

public class ThreadTrendsAdapter extends BaseQuickAdapter<DynamicListBean, BaseViewHolder> {

    private Context context;

    public ThreadTrendsAdapter(Context context) {
        super(R.layout.contacts_trends_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListBean item) {
        // The bottom connector is visible on every row except the last; with 3 days, positions 0
        // and 1 show it and position 2 hides it.
        helper.setGone(R.id.view_bottom, (helper.getAdapterPosition() != (getData().size() - 1)));
        helper.setText(R.id.month_day, item.getDynamicScroll());
        RecyclerView trends = helper.getView(R.id.trends);
        // A fresh layout manager and adapter are created on each bind, so a recycled row never
        // keeps the previous day's nested list.
        trends.setLayoutManager(new LinearLayoutManager(context));
        ThreadDayTrendsAdapter adapter = new ThreadDayTrendsAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            DynamicVosBean item1 = adapter.getData().get(position);
            switch (item1.getDynamicType()) {
                //跟单
                case TypeCode.CONDITION_TYPE_FOLLOW:
                case TypeCode.CONDITION_TYPE_NEXT_FOLLOW:
                    // Integer.parseInt throws NumberFormatException if businessCode is not
                    // numeric.
                    CRMUtils.startFollowDetailActivity(context, Integer.valueOf(3),
                            item1.getBusinessId(), Integer.parseInt(item1.getBusinessCode()), item1.getDynamicId(), Integer.valueOf(item1.getDynamicType()));
                    break;
                //联系人详情
                case TypeCode.CONDITION_TYPE_CONTACT:
                    Intent intent = new Intent();
                    // The entry's dynamicId is passed as the contact id and its businessId as the
                    // consumer id.
                    intent.putExtra("contact_id", item1.getDynamicId());
                    intent.putExtra("consumer_id", item1.getBusinessId());
                    intent.setClass(context, ContactsDetailActivity.class);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }

        });
        adapter.setOnItemChildClickListener((a, v, pos) -> {
            if(v.getId()==R.id.img_head) {
                // Joining the empty string with joinUser turns the user value into the String that
                // the call expects.
                BaseUtils.jump2SingleChatUserInfoActivity(mContext, "" + adapter.getData().get(pos).getJoinUser());
            }else if(v.getId()==R.id.tv_comment_no){
                DynamicVosBean item1 = adapter.getData().get(pos);
                // Same arguments as the item-click path, except the first argument is 4 and there
                // is a trailing true.
                CRMUtils.startFollowDetailActivity(context, Integer.valueOf(4),
                        item1.getBusinessId(), Integer.parseInt(item1.getBusinessCode()), item1.getDynamicId(), Integer.valueOf(item1.getDynamicType()),true);
            }
        });
        trends.setAdapter(adapter);
        // The data is bound after the adapter is attached, so the nested list renders with this
        // day's entries.
        adapter.setNewData(item.getDynamicVOS());

    }

}
