/*
 * Renders configuration parameter groups. Each group shows an icon, a title and a four-column grid
 * of options built by a nested MemberConfigParamItemAdapter. Tapping an option deselects every
 * option in the same section of that grid, selects the tapped one, refreshes the grid and then
 * tells the optional check listener which item was chosen. Selection lives on the
 * ConfigParamItemSub objects themselves, so it survives rebinding as long as the same data objects
 * are kept.
 */
package com.brarerix.common.market.config.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.ConfigParamEntity;
import com.brarerix.common.market.entity.ConfigParamItem;
import com.brarerix.common.market.entity.ConfigParamItemSub;
import com.brarerix.common.market.widget.GridSectionAverageGapItemDecoration;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MemberConfigParamAdapter extends BaseQuickAdapter<ConfigParamEntity, BaseViewHolder> {

    private List<ConfigParamEntity> mList;
    private OnItemCheckChangedListener onItemCheckChangedListener;

    public MemberConfigParamAdapter(List<ConfigParamEntity> data) {
        super(R.layout.common_member_item_config_param, data);
        this.mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigParamEntity item) {
        ImageView imageView = helper.getView(R.id.tv_common_member_item_config_param_icon);
        // Every group row shows the same drawable, loaded through Glide into the icon view.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_wendang_1);
        Glide.with(mContext).load(drawable).into(imageView);
        helper.setText(R.id.tv_common_item_config_member_param_title, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.rv_common_item_config_param_list);
        // Nested scrolling is turned off so the inner grid does not scroll apart from the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The tag marks that the spacing decoration was already added to this recycler view.
        // Without the check, each rebind of a recycled row would stack another decoration and the
        // gaps would keep growing.
        if (recyclerView.getTag(R.id.rv_common_item_config_param_list) == null) {
            GridSectionAverageGapItemDecoration decoration = new GridSectionAverageGapItemDecoration(10, 15, 0, 8);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setTag(R.id.rv_common_item_config_param_list, decoration);
        }
        List<ConfigParamItem> paramList = item.getList();
        // A new item adapter is built on each bind from the group's list, so the click handler
        // below always works on the current group's data.
        final MemberConfigParamItemAdapter itemAdapter = new MemberConfigParamItemAdapter(paramList);
        itemAdapter.setOnConfigParamItemClickListener(selectItem -> {
            List<ConfigParamItem> modelList = itemAdapter.getData();
            // With no options to clear, the tap is ignored and no listener is notified.
            if (CollectionUtils.isEmpty(modelList)) {
                return;
            }
            // 同一分组内只保留一个选中项
            for (ConfigParamItem configParamItem : modelList) {
                if (configParamItem.t != null) {
                    if (configParamItem.getSectionIndex() == selectItem.getSectionIndex()) {
                        configParamItem.t.setSelect(false);
                    }
                }
            }
            // The tapped item comes from a content cell, whose t was already dereferenced when the
            // cell was bound.
            ConfigParamItemSub selectConfig = selectItem.t;
            selectConfig.setSelect(true);
            // Redraws the whole grid so the old and new highlights both update.
            itemAdapter.notifyDataSetChanged();
            // The listener is called only after the selection state and the grid are updated, so
            // it sees the new choice.
            if (onItemCheckChangedListener != null) {
                onItemCheckChangedListener.onChanged(selectItem);
            }
        });
        recyclerView.setAdapter(itemAdapter);
    }

    public void setOnItemCheckChangedListener(OnItemCheckChangedListener onItemCheckChangedListener) {
        this.onItemCheckChangedListener = onItemCheckChangedListener;
    }

    public interface OnItemCheckChangedListener {
        void onChanged(ConfigParamItem item);
    }
}
