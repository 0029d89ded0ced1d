/*
 * Binds each child item row of a module: pay badge, name, description, icon, and a checkbox whose
 * taps toggle the item's on flag and report the new state through OnItemListener.
 */
package com.brarerix.common.marketnew.markethome.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.marketnew.markethome.bean.ShopItemBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ItemAdapter extends BaseQuickAdapter<ShopItemBean, BaseViewHolder> {
    private static final String TAG = "ItemAdapter";
    private OnItemListener onItemListener;

    public ItemAdapter(List<ShopItemBean> data) {
        super(R.layout.common_item_member_module_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopItemBean item) {
        TextView modelNameTV = helper.getView(R.id.tv_item_centers_model_name);
        TextView modelDescTV = helper.getView(R.id.tv_item_centers_model_desc);
        CheckBox checkBox = helper.getView(R.id.cb_item_centers_module_parent);

        SimpleDraweeView modelIconIV = helper.getView(R.id.iv_item_centers_model);

        //收费标记
        if (item.getIsPayModule() == 0) {
            helper.setGone(R.id.tv_item_centers_pay, false);
        } else {
            helper.setGone(R.id.tv_item_centers_pay, true);
        }

        //绑定名称和描述
        modelNameTV.setText(item.getMenuName());
        modelDescTV.setText(item.getDescription());

        //点击复选框事件监听
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置当前子项的复选框选中状态
                int isOn = item.getIsOn() == null ? 0 : item.getIsOn();
                item.setIsOn(isOn == 1 ? 0 : 1);
                if (onItemListener != null) {
                    onItemListener.onItemCheckedChanged(item.getIsOn() == 1, item);
                }
            }
        });

        //设置复选框为选中或不选中(并且查看子项状态)
        if (item.getIsOn() != null && item.getIsOn() == 1) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        //添加图片
        FrescoUtil.loadImage(modelIconIV, item.getMiniatureIcon());
    }

    /**
     * 设置子项标记是否改变状态的回调
     *
     * @param onItemListener OnItemListener
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * 标记子项改变状态的回调
     */
    public interface OnItemListener {
        /**
         * 子项标记状态改变回调
         *
         * @param isChecked 是选中或者是不选
         * @param item      当前子项数据
         */
        void onItemCheckedChanged(boolean isChecked, ShopItemBean item);
    }
}
