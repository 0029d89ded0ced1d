/*
 * Renders the follow-up timeline grouped by day. Each row is one DynamicListBean and shows its
 * date as month-day, above a nested list of that day's entries built with FollowDayRecordAdapter.
 * A click on a nested entry is routed by its dynamic type to the follow-up detail screen or to the
 * contact detail screen. The list passed in is the one the fragment edits, and it is used here to
 * find the last row.
 */
package com.brarerix.crm.contacts.follow_records;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.contacts.model.result.DynamicListBean;
import com.brarerix.crm.contacts.model.result.DynamicVosBean;
import com.brarerix.crm.utils.DateUtils;

import java.util.List;

/**
 * 跟进记录的天汇总adapter
 */
public class FollowRecordAdapter extends BaseQuickAdapter<DynamicListBean, BaseViewHolder> {

    private List<DynamicListBean> list;
    private Context context;

    public FollowRecordAdapter(Context context, List<DynamicListBean> list) {
        super(R.layout.contacts_trends_item);
        this.list = list;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListBean data) {
        // Hides the bottom view only on the last row: with three days, positions 0 and 1 get true
        // and position 2 gets false.
        helper.setGone(R.id.view_bottom, helper.getAdapterPosition() == list.size() - 1 ? false : true);
        // A row with no date keeps whatever month_day text the recycled view already held.
        if (!TextUtils.isEmpty(data.getDynamicScroll()))
            helper.setText(R.id.month_day, DateUtils.format2format(data.getDynamicScroll(), "yyyy-MM-dd", "MM-dd"));//02-19

        // A new layout manager and a new inner adapter are created on every bind, so the listener
        // below always reads the data of the day being bound.
        RecyclerView recyclerView = helper.getView(R.id.trends);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        FollowDayRecordAdapter followRecordAdapter = new FollowDayRecordAdapter();
        followRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicVosBean bean = followRecordAdapter.getData().get(position);
                switch (bean.getDynamicType()) {
                    case TypeCode.CONDITION_TYPE_FOLLOW:
                    case TypeCode.CONDITION_TYPE_NEXT_FOLLOW:
                        // businessCode must be a numeric string here, because Integer.parseInt
                        // throws NumberFormatException otherwise.
                        CRMUtils.startFollowDetailActivity(context, Integer.valueOf(2), bean.getBusinessId(), Integer.parseInt(bean.getBusinessCode()), bean.getDynamicId(), Integer.valueOf(bean.getDynamicType()));
                        break;
                    case TypeCode.CONDITION_TYPE_CONTACT:
                        Intent intent = new Intent();
                        intent.putExtra("contact_id", bean.getDynamicId());
                        intent.putExtra("consumer_id", bean.getBusinessId());
                        intent.setClass(context, ContactsDetailActivity.class);
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setAdapter(followRecordAdapter);
        followRecordAdapter.setNewData(data.getDynamicVOS());
    }

}
