/*
 * Sectioned grid of parameter options. Headers show a section title and content cells show an
 * option's configParam followed by "G". A cell whose compareConfig is exactly 0 is disabled and
 * greyed; any other cell is styled by its select flag. Clicks go to an optional listener, and
 * changing the selection is left to that listener, as MemberConfigParamAdapter does.
 */
package com.brarerix.common.market.config.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.ConfigParamItem;
import com.brarerix.common.market.entity.ConfigParamItemSub;

import java.util.List;

/**
 * 参数内容
 */
public class MemberConfigParamItemAdapter extends BaseSectionQuickAdapter<ConfigParamItem, BaseViewHolder> {

    private OnConfigParamItemClickListener onConfigParamItemClickListener;

    public MemberConfigParamItemAdapter(List<ConfigParamItem> data) {
        this(R.layout.common_member_config_param_content_layout, R.layout.common_member_config_param_header_layout, data);
    }

    public MemberConfigParamItemAdapter(int layoutResId, int headerLayoutResId, List<ConfigParamItem> data) {
        super(layoutResId, headerLayoutResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ConfigParamItem item) {
        TextView headTextView = helper.getView(R.id.tv_common_member_config_param_head_title);
        headTextView.setText(item.getTitle());
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ConfigParamItem item) {
        // Content entries must carry a non-null t, because its fields are read below without a
        // check.
        final ConfigParamItemSub config = item.t;
        TextView tvDesc = helper.getView(R.id.tv_common_member_config_param_content_val);
        // The listener field is read at click time, so a listener set after binding is still used.
        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfigParamItemClickListener != null) {
                    onConfigParamItemClickListener.onItemClick(item);
                }
            }
        });
        // For example, a configParam of 100 is shown as "100G".
        tvDesc.setText(config.getConfigParam() + "G");
        // 是否可选（根据compareConfig来处理，）
        Integer compareConfig = config.getCompareConfig();
        // A null compareConfig counts as selectable; only exactly 0 disables the cell. The null
        // check comes first because comparing a null Integer with 0 would unbox it and throw.
        boolean isUnable = (compareConfig != null && compareConfig == 0);
        if (isUnable) {
            // 不可选
            tvDesc.setEnabled(false);
            tvDesc.setTextColor(mContext.getResources().getColor(R.color.color909399));
            tvDesc.setBackgroundResource(R.drawable.shape_common_member_grid_item_unenable);
        } else {
            // 能选
            tvDesc.setEnabled(true);
            // 是否选中
            boolean isSelect = config.isSelect();
            // Both branches set colour and background, so a recycled cell never keeps a stale
            // highlight or greyed look.
            if (isSelect) {
                tvDesc.setTextColor(mContext.getResources().getColor(R.color.colorFF5E46));
                tvDesc.setBackgroundResource(R.drawable.shape_common_member_grid_item_select);
            } else {
                tvDesc.setTextColor(mContext.getResources().getColor(R.color.color909399));
                tvDesc.setBackgroundResource(R.drawable.shape_common_member_grid_item_normal);
            }
        }
    }

    public void setOnConfigParamItemClickListener(OnConfigParamItemClickListener onConfigParamItemClickListener) {
        this.onConfigParamItemClickListener = onConfigParamItemClickListener;
    }

    public interface OnConfigParamItemClickListener {
        void onItemClick(ConfigParamItem item);
    }
}
