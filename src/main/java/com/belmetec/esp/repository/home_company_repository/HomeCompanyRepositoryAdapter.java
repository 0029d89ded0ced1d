/*
 * Binds each ranking entry to a row. The row's position picks either a medal badge or a numeric
 * rank, and the entry's content appears as a tag only when it is present. The type given to the
 * constructor decides whether the count column shows likes or page views, so one adapter class
 * serves both rankings with the same row layout.
 */
package com.belmetec.esp.repository.home_company_repository;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.repository.model.RepositoryListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.FontUtils;

public class HomeCompanyRepositoryAdapter extends BaseQuickAdapter<RepositoryListBean, BaseViewHolder> {

    /**
     * 2 shows the like count and 1 the page-view count; any other value leaves both count views as
     * the layout or a recycled row left them.
     */
    private int type;

    public HomeCompanyRepositoryAdapter(int type) {
        super(R.layout.esp_item_repository_company);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepositoryListBean item) {

        TextView tvRank  = helper.getView(R.id.tv_rank);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTag  = helper.getView(R.id.tv_tag);
        TextView tvNumPre = helper.getView(R.id.tv_num_pre);
        TextView tvNum  = helper.getView(R.id.tv_num);

        int rank = helper.getAdapterPosition();
        // Rows are recycled, so the old number must be cleared before a medal row; otherwise a row
        // that once showed 4 would keep that text over a top-three badge.
        tvRank.setText("");
        switch (rank) {
            case 0:
                tvRank.setBackgroundResource(R.drawable.esp_ic_rank_first);
                break;
            case 1:
                tvRank.setBackgroundResource(R.drawable.esp_ic_rank_second);
                break;
            case 2:
                tvRank.setBackgroundResource(R.drawable.esp_ic_rank_third);
                break;
            default:
                // Positions count from zero, so position 3 is shown as 4.
                tvRank.setText(String.format("%d", (rank+1)));
                FontUtils.setNumText(mContext, tvRank);
                tvRank.setBackgroundResource(R.drawable.esp_ic_rank_other);
                break;
        }

        tvTitle.setText(item.getTitle());

        if (TextUtils.isEmpty(item.getContent())) {
            // TextUtils.isEmpty treats null as empty, so a missing content hides the tag as well.
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(item.getContent());
        }

        if (type == 2) {
            tvNumPre.setText("有用次数");
            tvNum.setText(item.getLikeCount());
        } else if (type == 1) {
            tvNumPre.setText("浏览次数");
            tvNum.setText(item.getPageviews());
        }
    }
}
