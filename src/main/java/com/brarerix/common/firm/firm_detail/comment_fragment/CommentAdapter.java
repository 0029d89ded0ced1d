/*
 * Binds each CommentChildDTO to a comment row: avatar, name, optional job, team, star rating, text
 * and time. The delete button shows only on rows whose user id matches the stored one. It
 * registers appeal, delete and comment-text clicks, which the adapter passes to its item-child
 * listener.
 */
package com.brarerix.common.firm.firm_detail.comment_fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentChildDTO, BaseViewHolder> {

    private String mUserId;
    public CommentAdapter(List<CommentChildDTO> data) {
        super(R.layout.common_firm_detail_comment_item, data);
        // Read once in the constructor, so every row is compared against this value.
        mUserId = SharedUtils.getUserId();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentChildDTO item) {
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_icon), item.getUserHeadUrl());
        helper.setText(R.id.tv_name, item.getUserName());
        TextView tvProfession = helper.getView(R.id.tv_profession);
        // The job view is hidden when the job is empty, so no blank space is left.
        tvProfession.setVisibility(TextUtils.isEmpty(item.getEmployeeJob()) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_profession, item.getEmployeeJob());
        helper.setText(R.id.tv_company, item.getTeamName());
        RatingBar ratingBar = helper.getView(R.id.rat_stars);
        ratingBar.setStar(item.getComprehensiveStar());
        helper.setText(R.id.tv_comment, item.getContent());
        helper.setText(R.id.tv_time, item.getCreateTime());
        //如果是自己的评论 显示删除
        helper.setGone(R.id.tv_delete, TextUtils.equals(mUserId, (item.getUserId() + "")));

        // The adapter sends clicks on these three ids to its item-child listener together with the
        // row position.
        helper.addOnClickListener(R.id.tv_appeal);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_comment);
    }
}
