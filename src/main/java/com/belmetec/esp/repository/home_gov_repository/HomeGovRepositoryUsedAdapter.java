/*
 * Binds a ranking row for the used and viewed cards, with a title, two counters, an optional cover
 * image and an optional tag. Whether the tag is shown also sets how far the counters row sits
 * below it.
 */
package com.belmetec.esp.repository.home_gov_repository;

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
import com.brarerix.base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeGovRepositoryUsedAdapter extends BaseQuickAdapter<RepositoryListBean, BaseViewHolder> {
    public HomeGovRepositoryUsedAdapter() {
        super(R.layout.esp_item_repository_gov_used_statistic);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepositoryListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_used_num, item.getLikeCount());
        helper.setText(R.id.tv_view_used_num, item.getPageviews());
        // An empty cover skips loading and clears the image view, so a recycled row drops its old cover.
        if (!TextUtils.isEmpty(item.getCover())) {
            FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_logo), item.getCover());
        } else {
            ((SimpleDraweeView) helper.getView(R.id.iv_logo)).setImageURI((String) null);
        }
        // The params are cast to RelativeLayout's, so ll_num must sit in a RelativeLayout in the
        // row layout; both branches set the margin because rows are recycled and would otherwise
        // keep a previous item's gap.
        TextView tvTag = helper.getView(R.id.tv_tag);
        LinearLayout llNum = helper.getView(R.id.ll_num);
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) llNum.getLayoutParams();

        if (TextUtils.isEmpty(item.getContent())) {
            tvTag.setVisibility(View.GONE);
            rlParams.topMargin = DensityUtils.dpToPx(mContext,6.0F);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(item.getContent());
            rlParams.topMargin = DensityUtils.dpToPx(mContext,13.0F);
        }
        // Assigning the params back makes the changed margin take effect on the next layout pass.
        llNum.setLayoutParams(rlParams);
    }
}
