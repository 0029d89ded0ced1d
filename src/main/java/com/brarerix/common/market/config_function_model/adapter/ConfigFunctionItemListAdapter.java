/*
 * Binds each ModuleChildEntity of a list to one row showing its icon, title, description, optional
 * storage size, required-membership badge and an on/off checkbox, judging each item's required
 * grade against the member grade given at construction. Row views are reused through a
 * ModelItemViewHolder kept in the view tag. Clicks on the config link, the row and a locked
 * checkbox go to an OnConfigFunctionItemListener by position. An allowed checkbox click flips isOn
 * directly in the list entry, so the caller's list holds the new state.
 */
package com.brarerix.common.market.config_function_model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.ModuleChildEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ConfigFunctionItemListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ModuleChildEntity> mList;
    /**
     * Checked against each item's vipGrade: 0 hides the config link, and a value at least the
     * item's grade lets its checkbox toggle.
     */
    private int mMemberGrade;//当前会员等级
    private OnConfigFunctionItemListener onConfigFunctionItemListener;

    public ConfigFunctionItemListAdapter(Context mContext, int mMemberGrade, List<ModuleChildEntity> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mMemberGrade = mMemberGrade;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ModelItemViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder saved
        // in its tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_item_config_function_list_model_item, parent, false);
            holder = new ModelItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ModelItemViewHolder) convertView.getTag();
        }
        // Final so the click listeners below read and change this same entry.
        final ModuleChildEntity item = mList.get(position);

        //开启所需会员等级：1 VIP、2 SVIP，为null时按0处理
        final int vipGrade = item.getVipGrade() == null ? 0 : item.getVipGrade();

        String title = item.getMenuName();//标题
        holder.tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        String desc = item.getDescription();//描述
        holder.tvDesc.setText(TextUtils.isEmpty(desc) ? "" : desc);
        Integer hasParameter = item.getHasParameter();//存储空间
        //图标
        FrescoUtil.loadImage(holder.icon, item.getIcon());
        // A null hasParameter hides both the storage line and the config link; any value, even 0,
        // shows them, e.g. 16 gives "· 存储空间16G".
        if (hasParameter == null) {
            holder.tvParamDesc.setVisibility(View.GONE);
            //如果没有参数隐藏入口
            holder.tvConfig.setVisibility(View.GONE);
        } else {
            holder.tvParamDesc.setVisibility(View.VISIBLE);
            holder.tvParamDesc.setText("· 存储空间" + hasParameter + "G");
            holder.tvConfig.setVisibility(View.VISIBLE);
        }
        //显示会员等级
        if (vipGrade == 1) {
            holder.ivVipIcon.setVisibility(View.VISIBLE);
            holder.ivVipIcon.setImageResource(R.drawable.ic_member_type_vip);
        } else if (vipGrade == 2) {
            holder.ivVipIcon.setVisibility(View.VISIBLE);
            holder.ivVipIcon.setImageResource(R.drawable.ic_member_type_svip);
        } else {
            holder.ivVipIcon.setVisibility(View.GONE);
        }

        //是否开启,1是，0否
        Integer isOn = item.getIsOn();
        // A null isOn shows as unchecked.
        holder.checkBox.setChecked(isOn != null && isOn == 1);
        // Listeners are set again on every bind so a recycled row reports its current position
        // rather than the one it was first built for.
        holder.tvConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfigFunctionItemListener != null) {
                    onConfigFunctionItemListener.toConfig(position);
                }
            }
        });
        //当前会员等级为0时隐藏配置入口
        if (mMemberGrade == 0) {
            holder.tvConfig.setVisibility(View.GONE);
        }
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfigFunctionItemListener != null) {
                    onConfigFunctionItemListener.onItemViewClick(position);
                }
            }
        });
        // Any nonzero required grade gets the tinted background, even values the badge does not
        // show.
        if (vipGrade == 0) {
            holder.llLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.llLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorFFFBF0));
        }
        // By the time onClick runs, the CheckBox has already flipped its own checked state. When
        // the member grade reaches the required grade, isOn is flipped to match, with null counted
        // as 0. Otherwise the old value is written back and the box is reset to it; e.g. member
        // grade 1, vipGrade 2, isOn 0: the box returns to unchecked and onItemViewClick is called
        // for this position.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int isOn = item.getIsOn() == null ? 0 : item.getIsOn();
                if (mMemberGrade >= vipGrade) {
                    item.setIsOn(isOn == 1 ? 0 : 1);
                } else {
                    //如果会员等级小于开启等级 条目不取反
                    item.setIsOn(isOn);
                    holder.checkBox.setChecked(isOn == 1);
                    if (onConfigFunctionItemListener != null) {
                        onConfigFunctionItemListener.onItemViewClick(position);
                    }
                }
            }
        });
        return convertView;
    }

    static class ModelItemViewHolder {

        CheckBox checkBox;
        SimpleDraweeView icon;
        NoDoubleClickTextView tvConfig;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvParamDesc;
        LinearLayout llLayout;
        ImageView ivVipIcon;

        public ModelItemViewHolder(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            icon = (SimpleDraweeView) view.findViewById(R.id.iv_model);
            tvConfig = (NoDoubleClickTextView) view.findViewById(R.id.tv_configuration_parameter);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            tvParamDesc = (TextView) view.findViewById(R.id.tv_configuration_parameter_desc);
            llLayout = (LinearLayout) view.findViewById(R.id.ll_config_function_item_layout);
            ivVipIcon = view.findViewById(R.id.tv_vip_icon);
        }
    }

    /**
     * Both callbacks receive the row position, an index into the list passed to the constructor.
     */
    public interface OnConfigFunctionItemListener {
        void toConfig(int pos);

        void onItemViewClick(int pos);
    }

    public void setOnConfigFunctionItemListener(OnConfigFunctionItemListener onConfigFunctionItemListener) {
        this.onConfigFunctionItemListener = onConfigFunctionItemListener;
    }

}
