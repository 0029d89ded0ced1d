/*
 * Shows one row per ModuleEntity with its title and a NestedListView of its children, each bound
 * by a fresh ConfigFunctionItemListAdapter given the current member grade. Child callbacks carry
 * only a position, which this adapter resolves against the same children list and forwards as the
 * parent and child entities to an OnConfigFuncListener.
 */
package com.brarerix.common.market.config_function_model.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.ModuleChildEntity;
import com.brarerix.common.market.entity.ModuleEntity;
import com.brarerix.common.market.widget.NestedListView;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

public class ConfigFunctionModelListAdapter extends BaseQuickAdapter<ModuleEntity, BaseViewHolder> {
    private OnConfigFuncListener onConfigFuncListener;
    /**
     * Copied into each nested adapter when its row is bound; after setMemberType, rows already
     * bound keep the old grade until they are bound again.
     */
    private int mMemberGrade;

    public ConfigFunctionModelListAdapter(int mMemberGrade) {
        // Starts with an empty list, so rows appear only once data is supplied.
        super(R.layout.common_item_config_function_list, new ArrayList<ModuleEntity>());
        this.mMemberGrade = mMemberGrade;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ModuleEntity item) {
        String title = item.getMenuName();//标题
        holder.setText(R.id.tv_title, TextUtils.isEmpty(title) ? "" : title);

        // Only modules with at least one child build a nested adapter; CollectionUtils treats null
        // as empty.
        if (CollectionUtils.isNotEmpty(item.getChildren())) {
            NestedListView listView = (NestedListView) holder.getView(R.id.listview);
            ConfigFunctionItemListAdapter adapter = new ConfigFunctionItemListAdapter(mContext, mMemberGrade, item.getChildren());
            adapter.setOnConfigFunctionItemListener(new ConfigFunctionItemListAdapter.OnConfigFunctionItemListener() {
                @Override
                public void toConfig(int pos) {
                    // pos indexes item.getChildren(), the same list handed to the nested adapter,
                    // so it maps straight to the clicked child.
                    ModuleChildEntity model = item.getChildren().get(pos);
                    if (onConfigFuncListener != null) {
                        onConfigFuncListener.toConfig(item, model);
                    }
                }

                @Override
                public void onItemViewClick(int pos) {
                    ModuleChildEntity model = item.getChildren().get(pos);
                    if (onConfigFuncListener != null) {
                        onConfigFuncListener.onItemViewClick(item, model);
                    }
                }
            });
            listView.setAdapter(adapter);
        }
    }

    public void setOnConfigFuncListener(OnConfigFuncListener onConfigFuncListener) {
        this.onConfigFuncListener = onConfigFuncListener;
    }

    public void setMemberType(int mMemberGrade) {
        this.mMemberGrade = mMemberGrade;
    }

    public interface OnConfigFuncListener {
        void toConfig(ModuleEntity moduleEntity, ModuleChildEntity model);

        void onItemViewClick(ModuleEntity moduleEntity, ModuleChildEntity model);
    }

}
