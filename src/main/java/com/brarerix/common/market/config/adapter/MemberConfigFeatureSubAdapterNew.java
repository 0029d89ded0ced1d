/*
 * ListView adapter for the children of one ModuleTreeListBean group. Each row shows an icon loaded
 * through FrescoUtil, the feature name and its description. It inflates a row and caches its views
 * in a holder stored as the row's tag, and reuses that holder when the ListView passes back a
 * recycled row.
 */
package com.brarerix.common.market.config.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.marketnew.configure.mockbean.ModuleTreeListBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MemberConfigFeatureSubAdapterNew extends BaseAdapter {

    private Context mContext;
    private List<ModuleTreeListBean.ChildrenBean> mList;

    /**
     * The list must not be null: getCount and getView call it directly.
     */
    public MemberConfigFeatureSubAdapterNew(Context mContext,List<ModuleTreeListBean.ChildrenBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Returns the typed child bean rather than Object, so callers need no cast.
     */
    @Override
    public ModuleTreeListBean.ChildrenBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubFeatureViewHolder holderView = null;
        // Only the first use of a row inflates it and looks up its views; later binds reuse them
        // through the tag.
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
            holderView = (SubFeatureViewHolder) convertView.getTag();
        }

        // Every bind overwrites the icon, name and description, so nothing from a recycled row's
        // previous item remains in them.
        ModuleTreeListBean.ChildrenBean resultsBean = mList.get(position);

        FrescoUtil.loadImage(holderView.ivIcon, resultsBean.getIcon());
        holderView.tvTitle.setText(resultsBean.getMenuName());
        holderView.tvDesc.setText(resultsBean.getDescription());
        return convertView;
    }

    /**
     * Caches a row's views so rebinding skips findViewById.
     */
    static class SubFeatureViewHolder {
        SimpleDraweeView ivIcon;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvDoc;
    }
}
