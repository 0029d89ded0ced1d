/*
 * Binds each RepositoryListBean to one list row: title, cover image, optional sort and department
 * tags, and like and pageview counts. The tag row's visibility and the top margin of the count row
 * depend on which tag texts are present. The count row is shown only when sourceCode is 0, because
 * BaseQuickAdapter's setGone takes a visible flag.
 */
package com.belmetec.esp.repository.repository;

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

public class RepositoryAdapter extends BaseQuickAdapter<RepositoryListBean, BaseViewHolder> {
    /**
     * Entry source passed in from RepositoryActivity. Only whether it equals 0 matters here.
     */
    private int sourceCode;

    public RepositoryAdapter(int sourceCode) {
        super(R.layout.esp_item_repository_gov);
        this.sourceCode = sourceCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepositoryListBean item) {
        View llTag = helper.getView(R.id.ll_tag);
        TextView tvSortTag = helper.getView(R.id.tv_sort_tag);
        TextView tvDeptTag = helper.getView(R.id.tv_dept_tag);

        helper.setText(R.id.tv_title, item.getTitle());
        SimpleDraweeView imageView = helper.getView(R.id.iv_logo);
        // An empty cover sets a null URI so that a recycled row does not keep showing the previous
        // entry's picture.
        if (!TextUtils.isEmpty(item.getCover())) {
            FrescoUtil.loadImage(imageView, item.getCover());
        } else {
            imageView.setImageURI((String) null);
        }
        tvDeptTag.setText(item.getOrganizationName());
        tvSortTag.setText(item.getContent());

        LinearLayout llNum = helper.getView(R.id.ll_num);
        // The cast requires ll_num's parent in the item layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llNum.getLayoutParams();
        // With no tags at all, the tag row is hidden and the margin is 6dp. Otherwise the margin
        // is 13dp and only the non-empty tags show. For example, a content of "Policy" with an
        // empty organization name shows just the sort tag.
        if (TextUtils.isEmpty(item.getContent()) && TextUtils.isEmpty(item.getOrganizationName())) {
            llTag.setVisibility(View.GONE);
            layoutParams.topMargin = DensityUtils.dpToPx(mContext, 6.0F);
        } else {
            layoutParams.topMargin = DensityUtils.dpToPx(mContext, 13.0F);
            llTag.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getContent())) {
                tvSortTag.setVisibility(View.GONE);
                tvDeptTag.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(item.getOrganizationName())) {
                tvSortTag.setVisibility(View.VISIBLE);
                tvDeptTag.setVisibility(View.GONE);
            } else {
                tvSortTag.setVisibility(View.VISIBLE);
                tvDeptTag.setVisibility(View.VISIBLE);
            }
        }
        // Reapplies the params so the changed top margin takes effect on this recycled view.
        llNum.setLayoutParams(layoutParams);

        helper.setGone(R.id.ll_num, sourceCode == 0);
        // The like count goes to tv_used_num and the pageviews go to tv_view_used_num.
        helper.setText(R.id.tv_used_num, item.getLikeCount());
        helper.setText(R.id.tv_view_used_num, item.getPageviews());
    }
}
