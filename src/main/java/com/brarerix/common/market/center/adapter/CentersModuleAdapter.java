/*
 * Lists parent modules, each with a title, a select checkbox, an arrow that folds its child list,
 * and a nested RecyclerView of children. Every bind builds a fresh child adapter and layout
 * manager from the item's children. Child toggles are forwarded up together with the parent's
 * position and entity. Folding is stored on the entity through setUp, so a rebind restores it. The
 * parent checkbox flips the entity's select flag and hands the listener the child list view.
 */
package com.brarerix.common.market.center.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.ModuleChildEntity;
import com.brarerix.common.market.entity.ModuleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色：会员会员中心
 * 功能：适配器，用于向主模块文本的监听
 */
public class CentersModuleAdapter extends BaseQuickAdapter<ModuleEntity, BaseViewHolder> {
    /**
     * Receives parent and child checkbox changes; when it is null, the clicks still change the
     * entities but nobody is told.
     */
    private OnCentersModuleParentCheckedChangedListener onCentersModuleParentCheckedChangedListener;


    public CentersModuleAdapter(List<ModuleEntity> data) {
        super(R.layout.common_item_member_module_parent, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ModuleEntity item) {
        helper.setText(R.id.tv_item_centers_module_parent_title, item.getMenuName());
        //加载子模块列表
        final RecyclerView lvModuleList = helper.getView(R.id.rv_item_centers_module_list);
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // one.
        lvModuleList.setNestedScrollingEnabled(false);
        final ImageView ivArrow = helper.getView(R.id.iv_item_centers_module_parent_arrow);
        final CheckBox cbParent = helper.getView(R.id.cb_item_centers_module_parent);

        //判断是否收回父子模块列表
        if (item.isUp()) {
            //不显示子模块列表
            lvModuleList.setVisibility(View.GONE);
        } else {
            //显示子模块列表
            lvModuleList.setVisibility(View.VISIBLE);
        }

        //设置布局管理器
        lvModuleList.setLayoutManager(new LinearLayoutManager(mContext));
        //设置适配器
        final CentersSubItemModuleAdapter adapter = new CentersSubItemModuleAdapter(item.getChildren() == null ? new ArrayList<ModuleChildEntity>() : item.getChildren());
        // Null children become an empty list, so the child adapter always gets a list.
        adapter.setOnCentersSubModuleListener(new CentersSubItemModuleAdapter.OnCentersSubModuleListener() {
            @Override
            public void onItemCheckedChanged(boolean b, ModuleChildEntity selectItem) {
                if (onCentersModuleParentCheckedChangedListener != null) {
                    // The parent position is read when the child is clicked, not captured at bind,
                    // so it reflects the holder's current place.
                    onCentersModuleParentCheckedChangedListener.onChildChanged(b, helper.getPosition(), item, selectItem);
                }
            }
        });
        lvModuleList.setAdapter(adapter);

        //箭头点击事件
        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RotateAnimation animation;
                //判断当前列表项目是否可见
                if (lvModuleList.getVisibility() == View.VISIBLE) {
                    // The toggle follows the list's current visibility, not item.isUp(), and
                    // writes the new state back to the entity so later binds show the same fold.
                    item.setUp(true);
                    lvModuleList.setVisibility(View.GONE);
                    //箭头向上
                    animation = new RotateAnimation(0.0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                } else {
                    item.setUp(false);
                    //显示子模块列表，箭头向下
                    lvModuleList.setVisibility(View.VISIBLE);
                    animation = new RotateAnimation(180f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                }
                // fillAfter keeps the arrow at its end angle after the 500 ms turn: 0 to 180
                // degrees when folding and 180 back to 0 when unfolding, both about the icon's
                // centre.
                animation.setFillAfter(true);
                animation.setDuration(500);
                ivArrow.startAnimation(animation);
            }
        });

        //父模块按钮事件
        cbParent.setChecked(item.isSelect());
        cbParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity's flag is inverted and its new value is passed on together with the
                // child list, so the listener can update the children to match.
                item.setSelect(!item.isSelect());
                if (onCentersModuleParentCheckedChangedListener != null) {
                    onCentersModuleParentCheckedChangedListener.onParentChanged(item.isSelect(), lvModuleList, item);
                }
            }
        });

    }

    public void setOnCentersModuleParentCheckedChangedListener(OnCentersModuleParentCheckedChangedListener onCentersModuleParentCheckedChangedListener) {
        this.onCentersModuleParentCheckedChangedListener = onCentersModuleParentCheckedChangedListener;
    }

    public interface OnCentersModuleParentCheckedChangedListener {
        //父模块点击位置改变监听
        void onParentChanged(boolean isSelect, RecyclerView lvChildModule, ModuleEntity mEntity);
        //父模块子项点击改变监听
        void onChildChanged(boolean isSelect, int parentPostion, ModuleEntity mEntity, ModuleChildEntity selectItem);
    }

}
