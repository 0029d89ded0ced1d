/*
 * Binds each received-goods record to one row of the oa_assert_applied_item layout, showing its
 * date, name and a type tag. It also insets the row divider on every row except the last. The
 * fragment passes in the list it owns and the inset in pixels.
 */
package com.brarerix.oa.approval.asset.received.fragment.recipientassert;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.oa.R;

import java.util.List;

public class RecipientAssertAdapter extends BaseQuickAdapter<RecipientItemBean, BaseViewHolder> {
    /**
     * Horizontal inset in pixels for the divider line on every row but the last.
     */
    private int piexs;

    public RecipientAssertAdapter(List<RecipientItemBean> data, int piexs) {
        super(R.layout.oa_assert_applied_item, data);
        this.piexs = piexs;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipientItemBean item) {
        String dateString = item.getRecipientsTime();
        helper.setText(R.id.tv_date, DateSelectUtils.format2format(dateString, "yyyy-MM-dd", "yyyy/MM/dd"));
        helper.setText(R.id.tv_name, item.getGoodsName());
        // Only type 1 gets the grey "耗材" tag; every other value, including 0 when the field was
        // never set, gets the blue "领用中" tag.
        int goodsType = item.getGoodsType();//1：耗材；其他：领用中
        TextView tv = helper.getView(R.id.tv_type);

        if (goodsType == 1) {
            tv.setText("耗材");
            tv.setTextColor(Color.parseColor("#909399"));
            tv.setBackgroundResource(R.drawable.shape_approval_wait);
        } else {
            tv.setText("领用中");
            tv.setTextColor(Color.parseColor("#328CFF"));
            tv.setBackgroundResource(R.drawable.shape_approval_cancel);
        }
        View viewLine = helper.getView(R.id.view_line);
        //线条边距
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) viewLine
                .getLayoutParams();
        // Compared with the size of the adapter's data, so with 3 items rows 0 and 1 get the inset
        // while row 2 draws edge to edge.
        if (helper.getAdapterPosition() != mData.size() - 1) {
            clp.setMargins(piexs, 0, piexs, 0);
        } else {
            clp.setMargins(0, 0, 0, 0);
        }
    }
}
