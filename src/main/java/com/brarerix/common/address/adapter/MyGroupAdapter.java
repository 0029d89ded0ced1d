/*
 * Binds the user's groups through AZBaseAdapter, where each list entry wraps one group. Each row
 * shows the group's image, name, type label and member count. Tapping a row passes its bound
 * position to the listener stored by setmClickListener.
 */
package com.brarerix.common.address.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.login.countrycode.AZBaseAdapter;
import com.brarerix.common.login.countrycode.AZItemEntity;
import com.brarerix.common.model.result.MyGroup;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyGroupAdapter extends AZBaseAdapter<MyGroup, MyGroupAdapter.ItemHolder> {
    private MyGroupAdapter.ClickListener mClickListener;

    public MyGroupAdapter(List<AZItemEntity<MyGroup>> dataList) {
        super(dataList);
    }

    @Override
    public MyGroupAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_my_group, parent, false);
        return new MyGroupAdapter.ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyGroupAdapter.ItemHolder holder, int position) {
        // position indexes the base class's mDataList, and getValue unwraps the group held by that
        // entry.
        MyGroup myGroup = mDataList.get(position).getValue();
        FrescoUtil.loadImage(holder.mIcon, myGroup.getGroupUrl());
        // A missing or empty name shows as "--".
        holder.tvName.setText(TextUtils.isEmpty(myGroup.getGroupName()) ? "--" : myGroup.getGroupName());

        // 2 maps to "全员" and 1 to "部门"; any other value, including 0, maps to "群组".
        int groupType = myGroup.getGroupType();
        if (groupType == 2) {
            holder.tvType.setText("全员");
        } else if (groupType == 1) {
            holder.tvType.setText("部门");
        } else {
            holder.tvType.setText("群组");
        }

        // The count is followed by "人", so 5 shows as "5人".
        holder.tvNumber.setText(myGroup.getMemberNum() + "人");

        // 点击事件
        holder.itemView.setOnClickListener(view -> {
            // The position captured at bind time is passed on. Because of the null check, taps
            // made before setmClickListener do nothing.
            if (mClickListener != null) {
                mClickListener.onClick(position);
            }
        });
    }

    public void setmClickListener(MyGroupAdapter.ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    /**
     * Looks up the four row views once per inflated item, so binding reuses them instead of
     * searching the layout each time.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView mIcon;
        TextView tvName;
        TextView tvNumber;
        TextView tvType;

        ItemHolder(View itemView) {
            super(itemView);
            mIcon = (SimpleDraweeView) itemView.findViewById(R.id.oa_item_my_group_logo);
            tvName = (TextView) itemView.findViewById(R.id.oa_item_my_group_name);
            tvNumber = (TextView) itemView.findViewById(R.id.oa_item_my_group_member_num);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }
}
