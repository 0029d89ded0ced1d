/*
 * Binds child module rows for a ListView with the same row layout and field rules as the
 * RecyclerView child adapter, but only for display. No click listener is attached, so the entity
 * is not updated from here. Rows are recycled through a holder stored in the view tag. The VIP
 * badge is loaded through Glide, while the module icon goes through Fresco.
 */
package com.brarerix.common.market.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoPaddingTextView;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.ModuleChildEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 角色：会员会员中心～
 * 功能：ListView的适配器
 *
 */
public class CentersSubModuleAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Read directly by count and lookup, so it must not be null.
     */
    private List<ModuleChildEntity> mList;

    public CentersSubModuleAdapter(Context context, List<ModuleChildEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so ids do not stay with an entity when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubModuleViewHolder viewHolder;

        // A row is inflated only when no recycled view is given; a recycled view brings its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_item_member_module_child, parent, false);
            viewHolder = new SubModuleViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SubModuleViewHolder)convertView.getTag();
        }

        // The holder fields are looked up again on every call, recycled views included, so the
        // tagged holder is refreshed each time rather than relied on.
        viewHolder.tvTitle = convertView.findViewById(R.id.tv_item_centers_model_name);
        viewHolder.tvDesc = convertView.findViewById(R.id.tv_item_centers_model_desc);
        viewHolder.checkBox = convertView.findViewById(R.id.cb_item_centers_module_parent);
        viewHolder.ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_item_centers_model);
        viewHolder.ivVipGrade = convertView.findViewById(R.id.iv_item_centers_vip_grade);

        ModuleChildEntity entity = mList.get(position);
        viewHolder.tvTitle.setText(entity.getMenuName());
        viewHolder.tvDesc.setText(entity.getDescription());
        // Checked only when isOn is exactly 1; null or any other value shows unchecked.
        if (entity.getIsOn() != null && entity.getIsOn() == 1) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

        // Grade 2 gives the SVIP badge and grade 1 the VIP badge; anything else, null included,
        // hides the view.
        if (entity.getVipGrade() != null && entity.getVipGrade() == 2) {
            viewHolder.ivVipGrade.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.ic_member_type_svip).into(viewHolder.ivVipGrade);
        } else if (entity.getVipGrade() != null && entity.getVipGrade() == 1) {
            viewHolder.ivVipGrade.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.ic_member_type_vip).into(viewHolder.ivVipGrade);
        } else {
            viewHolder.ivVipGrade.setVisibility(View.GONE);
        }

        FrescoUtil.loadImage(viewHolder.ivIcon, entity.getIcon());

        return convertView;
    }


    static class SubModuleViewHolder {
        NoPaddingTextView tvTitle;
        NoPaddingTextView tvDesc;
        SimpleDraweeView ivIcon;
        CheckBox checkBox;
        ImageView ivVipGrade;
    }

}
