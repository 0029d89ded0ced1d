/*
 * Binds goods rows for the picker, colouring the selected row's text and showing each item's name
 * with its num.
 */
package com.brarerix.oa.approval.asset.assertselect.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.asset.assertselect.AssertGoodBean;
import com.brarerix.oa.approval.asset.assertselect.SelectAssertActivity;

import java.util.List;

public class AssertGoodAdapter extends BaseQuickAdapter<AssertGoodBean, BaseViewHolder> {

    //蓝色
    private int blue = Color.parseColor("#328CFF");
    // 灰色
    private int gray = Color.parseColor("#606266");

    public AssertGoodAdapter(List<AssertGoodBean> data) {
        super(R.layout.oa_select_good_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssertGoodBean item) {

        TextView tvName = helper.getView(R.id.tv_assert_goods_item);
        // Compares against the activity's static goods index, which onSuccess resets to 0, so the
        // first row is highlighted after each load.
        if (SelectAssertActivity.getmGoodsPosition() == helper.getAdapterPosition()) {
            tvName.setTextColor(blue);
        } else {
            tvName.setTextColor(gray);
        }
        // e.g. name "Desk" and num 3 show as "Desk  (3)", with two spaces before the bracket.
        helper.setText(R.id.tv_assert_goods_item, item.getGoodsName() + "  (" + item.getGoodsNum() + ")");
    }
}
