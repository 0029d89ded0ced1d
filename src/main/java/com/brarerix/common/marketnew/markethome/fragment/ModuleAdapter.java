/*
 * Binds each module row: icon, title, an expandable nested list of its children, and a three-state
 * parent checkbox. Each bind builds a new ItemAdapter over the module's own child list, so child
 * toggles write into the same beans the fragment reads. Child changes and parent taps both go up
 * through OnModuleCheckedChangedListener with the row's current adapter position. A parent tap
 * first flips the module state and redraws its checkbox, then leaves updating the children to the
 * listener.
 */
package com.brarerix.common.marketnew.markethome.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.marketnew.markethome.ShopHomeUtils;
import com.brarerix.common.marketnew.markethome.bean.ShopItemBean;
import com.brarerix.common.marketnew.markethome.bean.ShopModuleBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级模块(一级菜单)
 */

public class ModuleAdapter extends BaseQuickAdapter<ShopModuleBean, BaseViewHolder> {

    public ModuleAdapter(List<ShopModuleBean> data) {
        super(R.layout.common_item_member_module_parent, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopModuleBean item) {
        SimpleDraweeView v = helper.getView(R.id.icon);
        FrescoUtil.loadImage(v, item.getIcon());

        TextView parentTitleTv = helper.getView(R.id.tv_item_centers_module_parent_title);
        parentTitleTv.setText(item.getMenuName());

        RecyclerView lvModuleList = helper.getView(R.id.rv_item_centers_module_list);
        lvModuleList.setFocusableInTouchMode(false);
        ImageView ivArrow = helper.getView(R.id.iv_item_centers_module_parent_arrow);

        // 获取checkbox，便于下面修改背景
        CheckBox checkBox = helper.getView(R.id.cb_item_centers_module_parent);

        //是否有子项数据(即是否是展开的)
        if (item.getIsUnfold() == 0) {
            lvModuleList.setVisibility(View.GONE);
            ivArrow.setImageResource(R.drawable.icon_arrow_down_1);
        } else {
            lvModuleList.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.drawable.icon_arrow_down_2);
        }

        //子项属性
        lvModuleList.setLayoutManager(new LinearLayoutManager(mContext));

        // A null child list is replaced by an empty one for display only; the module itself keeps
        // null.
        ItemAdapter itemAdapter = new ItemAdapter(item.getChildren() == null ? new ArrayList<>() : item.getChildren());
        //设置子项(内容)的监听事件
        itemAdapter.setOnItemListener(new ItemAdapter.OnItemListener() {
            @Override
            public void onItemCheckedChanged(boolean isChecked, ShopItemBean shopItemBean) {
                //层次为: onItemListener(item被标记) -> onModuleCheckedChangedListener(module数据改变) 逐级上抛
                if (onModuleCheckedChangedListener != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // stays correct after the row has moved in the list.
                    onModuleCheckedChangedListener.onChildChanged(isChecked, helper.getAdapterPosition(), item, shopItemBean);
                }
            }
        });

        lvModuleList.setAdapter(itemAdapter);

        //点击张合
        parentTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("parentTitleTv:onClick");
                // The title passes its click on to the arrow, so both use the same toggle path.
                ivArrow.performClick();
            }
        });

        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is decided by the list's visibility, and isUnfold is stored so a
                // later rebind restores the same state.
                if (lvModuleList.getVisibility() == View.VISIBLE) {
                    item.setIsUnfold(0);
                    ivArrow.setImageResource(R.drawable.icon_arrow_down_1);
                    lvModuleList.setVisibility(View.GONE);
                } else {
                    item.setIsUnfold(1);
                    lvModuleList.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.drawable.icon_arrow_down_2);
                }
            }
        });

        // 设置checkbox的背景
        setCbBackground(checkBox, item);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击后改变选中状态
                boolean isChecked = setCbStatus(item);
                // 点击后更改背景
                setCbBackground(checkBox, item);
                /**
                 * CategoryFragment.parentCheckChanged(isChecked------->checkbox点击后选中状态
                 *                                     按照索引取出的子view------>recyclerView
                 *                                     position ----父项点击位置
                 * 改变子项选中状态。
                 */
                if (onModuleCheckedChangedListener!=null){
                    // The nested RecyclerView is handed over so the listener can refresh it after
                    // setting the children.
                    onModuleCheckedChangedListener.onParentChanged(isChecked, lvModuleList, item,helper.getAdapterPosition());
                }

            }
        });
    }
    /**
     * 给checkbox设置背景
     *
     * @param checkBox - checkBox
     * @param shopModuleBean - 包含checkbox状态的数据
     */
    private void setCbBackground(CheckBox checkBox, ShopModuleBean shopModuleBean) {
        // States 0, 1 and 2 map to the unchecked, half and checked drawables; any other value
        // leaves the current background in place.
        switch (shopModuleBean.getIsOn()) {
            case 0:
                // 设置成未勾选
                checkBox.setBackgroundResource(R.drawable.ic_config_model_un_check);
                break;
            case 1:
                // 设置成半勾选
                checkBox.setBackgroundResource(R.drawable.ic_config_model_no_all);
                break;
            case 2:
                // 设置成全勾选,不是半勾选状态
                checkBox.setBackgroundResource(R.drawable.ic_config_model_check);
                break;
            default:
                break;
        }
    }

    /**
     * 设置checkbox状态
     *
     * @param shopModuleBean - 数据
     * @return true:勾选，false:未勾选
     */
    private boolean setCbStatus(ShopModuleBean shopModuleBean) {
        // Unchecked (0) and half (1) both become checked (2) and return true; checked or any other
        // value becomes 0 and returns false. For example, a half-checked module that is tapped
        // ends up fully checked.
        int cbStatus = shopModuleBean.getIsOn();
        // 未勾选或半勾选时，点击后成全勾选状态
        if (cbStatus == ShopHomeUtils.ALL_UN_CHECK ||cbStatus==ShopHomeUtils.HALF_CHECK) {
            shopModuleBean.setIsOn(2);
            return true;
        }
        else {
            // 全勾选状态时，点击后成未勾选状态
            shopModuleBean.setIsOn(0);
            return false;
        }
    }

    /**
     * 设置父项是否改变状态的回调
     *
     * @param onModuleCheckedChangedListener 回调监听
     */
    public void setOnModuleCheckedChangedListener(OnModuleCheckedChangedListener onModuleCheckedChangedListener) {
        this.onModuleCheckedChangedListener = onModuleCheckedChangedListener;
    }

    /**
     * Null until set. Both callback sites check it, so an adapter without a listener only updates
     * its own beans.
     */
    private OnModuleCheckedChangedListener onModuleCheckedChangedListener;

    /**
     * 父项改变状态的回调
     */
    public interface OnModuleCheckedChangedListener {
        /**
         * 父项标记状态改变回调
         *
         * @param on                 选中还是不选中
         * @param recyclerView      父项位置的RecyclerView
         * @param shopModuleBean Module数据
         */
        void onParentChanged(boolean on, RecyclerView recyclerView, ShopModuleBean shopModuleBean, int position);

        /**
         * 子项标记状态改变回调
         *
         * @param on             被标记的选中还是不选中
         * @param pos            父项位于RecyclerView的位置
         * @param shopModuleBean Module数据
         * @param shopItemBean   当前选中或不选中的子项
         */
        void onChildChanged(boolean on, int pos, ShopModuleBean shopModuleBean, ShopItemBean shopItemBean);
    }
}
