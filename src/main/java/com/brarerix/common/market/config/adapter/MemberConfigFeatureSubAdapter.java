/*
 * Plain ListView adapter for the child features of one group. Each row shows an icon loaded
 * through FrescoUtil, the feature name, its description and, when present, a storage-capacity
 * note. It uses the view-holder pattern: on first use it inflates a row and caches the looked-up
 * views in the row's tag, and afterwards it reuses them.
 */
package com.brarerix.common.market.config.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.ModuleChildEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MemberConfigFeatureSubAdapter extends BaseAdapter {

    private Context mContext;
    private List<ModuleChildEntity> mList;

    /**
     * The list must not be null: getCount, getItem and getView use it without checks.
     */
    public MemberConfigFeatureSubAdapter(Context mContext,List<ModuleChildEntity> list) {
        this.mContext = mContext;
        this.mList = list;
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
        // The row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubFeatureViewHolder holderView = null;
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // without adding the row, which the ListView does itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.common_subitem_member_config_feature, parent, false);
            holderView = new SubFeatureViewHolder();
            holderView.ivIcon = (SimpleDraweeView) convertView
                    .findViewById(R.id.iv_subitem_config_member_feature_icon);
            holderView.tvTitle = (TextView) convertView
                    .findViewById(R.id.iv_subitem_config_member_feature_name);
            holderView.tvDesc = (TextView) convertView
                    .findViewById(R.id.iv_subitem_config_member_feature_desc);
            holderView.tvDoc = (TextView) convertView
                    .findViewById(R.id.tv_subitem_config_member_feature_doc);
            convertView.setTag(holderView);
        } else {
            // A recycled row already carries its holder in the tag, so no findViewById lookups are
            // repeated.
            holderView = (SubFeatureViewHolder) convertView.getTag();
        }

        ModuleChildEntity resultsBean = mList.get(position);

        FrescoUtil.loadImage(holderView.ivIcon, resultsBean.getIcon());
        holderView.tvTitle.setText(resultsBean.getMenuName());
        holderView.tvDesc.setText(resultsBean.getDescription());
        // The capacity note appears only for a non-empty value; for example "50" is shown as " ·
        // 存储空间 50G". Otherwise the view is set GONE, which also hides text left over from a
        // recycled row.
        if (!TextUtils.isEmpty(resultsBean.getStorageCapacity())) {
            holderView.tvDoc.setText(" · 存储空间 " + resultsBean.getStorageCapacity() + "G");
            holderView.tvDoc.setVisibility(View.VISIBLE);
        } else {
            holderView.tvDoc.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches a row's views so rebinding a recycled row skips the lookups.
     */
    static class SubFeatureViewHolder {
        SimpleDraweeView ivIcon;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvDoc;
    }
}
