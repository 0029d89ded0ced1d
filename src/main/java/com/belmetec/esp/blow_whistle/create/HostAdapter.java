/*
 * Lists host or co-host department rows for a new matter. One flag, fixed at construction, sets
 * the label prefix and decides whether area and unit are marked required on every row. Each row's
 * title and delete icon depend on the size of the whole list, so a change in row count means the
 * other rows must be bound again to show correct titles.
 */
package com.belmetec.esp.blow_whistle.create;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.widget.BaseMustTextView;

public class HostAdapter extends BaseQuickAdapter<HostAdapterBean, BaseViewHolder> {
    /**
     * 1 means host department; any other value is treated as co-host.
     */
    private final int mIsHostDepartment;

    public HostAdapter(int isHostDepartment) {
        super(R.layout.esp_item_create_matter_co_host);
        this.mIsHostDepartment = isHostDepartment;
    }
    //mIsHostDepartment：1:主办，0：协办

    @Override
    protected void convert(BaseViewHolder helper, HostAdapterBean item) {
        BaseMustTextView tvAreaTitle = helper.getView(R.id.tv_area_title);
        BaseMustTextView tvUnitTitle = helper.getView(R.id.tv_unit_title);
        String prefix = mIsHostDepartment == 1 ? "主办" : "协办";
        //设置必填标识
        tvAreaTitle.setMust(mIsHostDepartment == 1);
        tvAreaTitle.setText(prefix + "地区");
        tvUnitTitle.setMust(mIsHostDepartment == 1);
        tvUnitTitle.setText(prefix + "单位");
        //只有一项时，不显示删除按钮
        boolean isSingleItem = getData().size() == 1;
        helper.setGone(R.id.img_delete, !isSingleItem);
        if (isSingleItem) {
            helper.setText(R.id.tv_title, prefix);
        } else {
            helper.setText(R.id.tv_title, prefix + (helper.getAdapterPosition() + 1));
        }
        helper.setText(R.id.tv_area, item.getTeamName());
        helper.setText(R.id.tv_unit, item.getUnitTitle());
        //添加点击事件
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.tv_area);
        helper.addOnClickListener(R.id.tv_unit);
    }
}
