/*
 * Binds each popular-entry row with its title, like count, page views and an optional tag taken
 * from the content field. When the content is empty, the tag is hidden and the numbers row gets a
 * 6dp top margin. Otherwise the tag shows the content and the margin is 13dp.
 */
package com.belmetec.esp.repository.repository_statistic_used;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.repository.model.RepositoryListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;

public class RepositoryUsedStatisticAdapter extends BaseQuickAdapter<RepositoryListBean, BaseViewHolder> {

    public RepositoryUsedStatisticAdapter() {
        super(R.layout.esp_item_repository_gov_used_statistic);
    }

    @Override
    protected void convert(BaseViewHolder holder, RepositoryListBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_used_num, item.getLikeCount());
        holder.setText(R.id.tv_view_used_num, item.getPageviews());

        TextView tvTag = holder.getView(R.id.tv_tag);
        LinearLayout llNum = holder.getView(R.id.ll_num);
        // The cast requires the numbers row's parent to be a RelativeLayout. Any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams llNumLayoutParams = (RelativeLayout.LayoutParams) llNum.getLayoutParams();

        // Both branches set the visibility and the margin because rows are recycled. A row reused
        // from one that showed a tag must hide it again and reset the margin.
        if (TextUtils.isEmpty(item.getContent())) {
            tvTag.setVisibility(View.GONE);
            llNumLayoutParams.topMargin = DensityUtils.dpToPx(mContext, 6);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(item.getContent());
            llNumLayoutParams.topMargin = DensityUtils.dpToPx(mContext, 13);
        }
        // Setting the params again applies the changed margin to the view.
        llNum.setLayoutParams(llNumLayoutParams);
    }
}
