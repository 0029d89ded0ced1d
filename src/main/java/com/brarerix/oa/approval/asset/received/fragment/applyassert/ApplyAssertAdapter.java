/*
 * Binds each asset application record to one list row: a date changed from yyyy-MM-dd to
 * yyyy/MM/dd, the description, and a status badge picked by approveStatus. The divider under each
 * row gets side margins of piexs pixels, except on the last row, where its margins are zero.
 */
package com.brarerix.oa.approval.asset.received.fragment.applyassert;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.oa.R;

import java.util.List;

public class ApplyAssertAdapter extends BaseQuickAdapter<ApplyItemBean, BaseViewHolder> {

    /**
     * Divider side margin in pixels; the caller converts from dp before passing it in.
     */
    private int piexs;

    public ApplyAssertAdapter(List<ApplyItemBean> data, int piexsWidth) {
        super(R.layout.oa_assert_applied_item, data);
        piexs = piexsWidth;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApplyItemBean item) {
        holder.setText(R.id.tv_date, DateSelectUtils.format2format( item.getApplyTime(), "yyyy-MM-dd","yyyy/MM/dd"));
        holder.setText(R.id.tv_name, item.getApplyDescription());
        TextView tvType = holder.getView(R.id.tv_type);
        int status = item.getApproveStatus();
        // Each of the codes 1, 3, 4 and 5 sets its own label, text color and background; any other
        // code changes nothing on the badge here.
        switch (status) {
            case 1:
                tvType.setText("待审批");
                tvType.setTextColor(Color.parseColor("#FCC100"));
                tvType.setBackgroundResource(R.drawable.bg_list_recepting);
                break;
            case 3:
                tvType.setText("已同意");
                tvType.setTextColor(Color.parseColor("#19C2BA"));
                tvType.setBackgroundResource(R.drawable.bg_list_agree);
                break;
            case 4:
                tvType.setText("已拒绝");
                tvType.setTextColor(Color.parseColor("#FF5E46"));
                tvType.setBackgroundResource(R.drawable.bg_list_reject);
                break;
            case 5:
                tvType.setText("已撤销");
                tvType.setTextColor(Color.parseColor("#909399"));
                tvType.setBackgroundResource(R.drawable.bg_list_dismiss);
                break;
        }

        ConstraintLayout.LayoutParams friendly = (ConstraintLayout.LayoutParams) holder.getView(R.id.view_line).getLayoutParams();
        // The last row is found by comparing the adapter position with the data size: with 5
        // items, position 4 gets zero margins and positions 0 to 3 get piexs.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            //设置间距为0
            friendly.setMargins(0, 0, 0, 0);
        } else {
            //设置间距16
            friendly.setMargins(piexs, 0, piexs, 0);
        }
    }
}
