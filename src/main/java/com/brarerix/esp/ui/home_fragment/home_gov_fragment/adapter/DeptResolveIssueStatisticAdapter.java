/*
 * Shows a ranked list of organisations, each row holding a name, a score and a rank badge chosen
 * by list position. The first three positions use dedicated background drawables with no text.
 * Later positions print their rank number, with white text on the rank_other background up to rank
 * 99 and grey text on a plain white background from rank 100 on.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.FontUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.model.result.ItemOrgStaticVO;

/**
 * 各部门办结率统计
 *
 */
public class DeptResolveIssueStatisticAdapter extends BaseQuickAdapter<ItemOrgStaticVO, BaseViewHolder> {
    public DeptResolveIssueStatisticAdapter() {
        super(R.layout.esp_item_data_dept_rank_with_index);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemOrgStaticVO item) {
        TextView indexText = (TextView) helper.getView(R.id.tv_rank);
        TextView titleText = helper.getView(R.id.tv_name);
        TextView numText = (TextView) helper.getView(R.id.tv_score);

        titleText.setText(BaseUtils.getText(item.getOrgName()));
        // A null or empty item number is shown as "0" rather than leaving the score view blank.
        numText.setText(TextUtils.isEmpty(item.getItemNumber()) ? "0" : item.getItemNumber());
        int adapterPosition = helper.getAdapterPosition();
        // The text is cleared first so that the top three badges show only their background image,
        // even when the view is recycled from a numbered row.
        indexText.setText("");
        switch (adapterPosition) {
            case 0:
                indexText.setBackgroundResource(R.drawable.esp_ic_rank_first);
                break;
            case 1:
                indexText.setBackgroundResource(R.drawable.esp_ic_rank_second);
                break;
            case 2:
                indexText.setBackgroundResource(R.drawable.esp_ic_rank_third);
                break;
            default:
                // Position 98 prints rank "99" and is the last to use the white-on-rank_other
                // style; position 99 prints "100" and switches to grey text on bg_white_4.
                if (adapterPosition < 99) {
                    indexText.setText(String.format("%d", adapterPosition + 1));
                    indexText.setTextColor(Color.parseColor("#ffffff"));
                    FontUtils.setNumText(mContext, indexText);
                    indexText.setBackgroundResource(R.drawable.esp_ic_rank_other);
                } else {
                    indexText.setText(String.format("%d", adapterPosition + 1));
                    indexText.setTextColor(Color.parseColor("#909399"));
                    FontUtils.setNumText(mContext, indexText);
                    indexText.setBackgroundResource(R.drawable.bg_white_4);
                }
                break;
        }
    }
}
