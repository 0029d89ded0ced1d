/*
 * Binds ranking rows that show a rank badge, an avatar, a name, a department and a score. The rank
 * comes from the row's adapter position. The first three positions get their own first, second and
 * third drawables with no text, and every later position gets a numbered generic badge. The other
 * fields get fixed values, so the item string is not read.
 */
package com.belmetec.esp.data_main.data_depend;

import android.widget.TextView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.FontUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 *  @description： 人员贡献值排行榜
 */
public class DependValueRankAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public DependValueRankAdapter() {
        super(R.layout.esp_item_data_person_rank_with_index);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //排名
        TextView tvRank = helper.getView(R.id.tv_rank);
        //头像框
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);

        int index = helper.getAdapterPosition();
        // Clears the text first because rows are recycled. A view that last showed a number must
        // not keep it when it is reused for a top-three position.
        tvRank.setText("");
        switch (index){
            case 0:
                tvRank.setBackgroundResource(R.drawable.esp_ic_rank_first);
                break;
            case 1:
                tvRank.setBackgroundResource(R.drawable.esp_ic_rank_second);
                break;
            case 2:
                tvRank.setBackgroundResource(R.drawable.esp_ic_rank_third);
                break;
            default:
                // Shows the one-based rank; for example, position 3 displays 4. The numeric font
                // is applied before the generic badge is set.
                tvRank.setText(String.format("%d",index+1));
                FontUtils.setNumText(mContext,tvRank);
                tvRank.setBackgroundResource(R.drawable.esp_ic_rank_other);
                break;
        }

        //加载头像数据
        FrescoUtil.loadImage(imgHead,"");
        //姓名
        helper.setText(R.id.tv_title,"章子怡");
        //部门
        helper.setText(R.id.tv_job,"政治部");
        //分数
        helper.setText(R.id.tv_score,"90分");
    }
}
