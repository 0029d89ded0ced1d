/*
 * Lists dynamic entries grouped by day. Each outer row shows the day label and holds a nested
 * RecyclerView with a ChanceDayTrendsAdapter for that day's entries. Row taps on the nested
 * adapter are routed by entry type and open contact details or follow details. Child taps open the
 * poster's chat profile or the follow detail from the comment counter.
 */
package com.brarerix.crm.chance.chance_trend;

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

public class ChanceTrendsAdapter extends BaseQuickAdapter<DynamicListBean, BaseViewHolder> {
    private Context context;

    public ChanceTrendsAdapter(Context context) {
        super(R.layout.contacts_trends_item);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListBean item) {
        // Hides the connector view under the last day only: with 3 days, positions 0 and 1 show it
        // and position 2 sets it to GONE.
        helper.setGone(R.id.view_bottom, helper.getAdapterPosition() == getData().size() - 1 ? false : true);
        helper.setText(R.id.month_day, item.getDynamicScroll());
        RecyclerView rv = helper.getView(R.id.trends);
        // A new layout manager and day adapter are built on every bind, so each bound row's
        // handlers read from that row's own adapter.
        rv.setLayoutManager(new LinearLayoutManager(context));
        ChanceDayTrendsAdapter adapter = new ChanceDayTrendsAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            DynamicVosBean vosBean = adapter.getData().get(position);
            // Contact entries open ContactsDetailActivity with the dynamic id as contact id and
            // the business id as consumer id. Follow and next-follow entries open the follow
            // detail with the business code parsed to an int. Other types do nothing.
            switch (vosBean.getDynamicType()) {
                case TypeCode.CONDITION_TYPE_CONTACT:// 联系人
                    Intent otherIntent = new Intent();
                    otherIntent.putExtra("contact_id", vosBean.getDynamicId());
                    otherIntent.putExtra("consumer_id", vosBean.getBusinessId());
                    otherIntent.setClass(context, ContactsDetailActivity.class);
                    context.startActivity(otherIntent);
                    break;
                case TypeCode.CONDITION_TYPE_FOLLOW: // 普通跟进
                case TypeCode.CONDITION_TYPE_NEXT_FOLLOW: // 下次跟进
                    CRMUtils.startFollowDetailActivity(context, 4,
                            vosBean.getBusinessId(), Integer.parseInt(vosBean.getBusinessCode()), vosBean.getDynamicId(),
                            vosBean.getDynamicType());
                    break;
                default:
                    break;
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.img_head) {
                DynamicVosBean dynamicVosBean = adapter.getData().get(position);
                // The join user is turned into a string by concatenation before it is passed on.
                BaseUtils.jump2SingleChatUserInfoActivity(mContext, dynamicVosBean.getJoinUser() + "");
            } else if (view.getId() == R.id.tv_comment_no) {
                DynamicVosBean vosBean = adapter.getData().get(position);
                // Same follow-detail call as a row tap, plus an extra true argument for a tap on
                // the comment counter.
                CRMUtils.startFollowDetailActivity(context, 4,
                        vosBean.getBusinessId(), Integer.parseInt(vosBean.getBusinessCode()),
                        vosBean.getDynamicId(), vosBean.getDynamicType(), true);
            }
        });
        rv.setAdapter(adapter);
        // The day's entries are set after the adapter is attached, which fills the nested list.
        adapter.setNewData(item.getDynamicVOS());
    }
}
