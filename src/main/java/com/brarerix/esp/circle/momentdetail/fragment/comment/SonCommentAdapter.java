/*
 * Draws the reply rows under one comment from a list CommentAdapter has already trimmed: the first
 * three rows show author and text, and a fourth row, when present, shows the total reply count in
 * blue instead of its own content.
 */
package com.brarerix.esp.circle.momentdetail.fragment.comment;

import android.graphics.Color;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.momentdetail.TblCircleCommentSonVOS;

import java.util.List;

/**
 * Function：子评论Adapter
 */
public class SonCommentAdapter extends BaseQuickAdapter<TblCircleCommentSonVOS, BaseViewHolder> {
    public static final String TAG="SonCommentAdapter";
    /**
     * Count of all replies before trimming, shown on the fourth row; setTotalCommentNum keeps it
     * in step when the list is replaced.
     */
    private int totalCommentNum;

    public SonCommentAdapter(List<TblCircleCommentSonVOS> data, int totalCommentNum) {
        super(R.layout.layout_circle_comment_detail_soncomment_rv_item, data);
        this.totalCommentNum=totalCommentNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, TblCircleCommentSonVOS item) {
        Log.d(TAG, item.getTblCircleCommentContent());
        int position=helper.getAdapterPosition();
        //前三条显示回复内容，之后一条显示回复总数
        if (position<3) {
            helper.setTextColor(R.id.tv_comment, Color.parseColor("#606266"));
            helper.setText(R.id.tv_comment, item.getUserName() + ":" + item.getTblCircleCommentContent());
            Log.d(TAG, "item.getTblCircleCommentContent() = " + item.getTblCircleCommentContent());
        }else {
            helper.setTextColor(R.id.tv_comment, Color.parseColor("#328CFF"));
            helper.setText(R.id.tv_comment,"共"+totalCommentNum+"条回复 > ");
        }
    }

    public void setTotalCommentNum(int totalCommentNum) {
        this.totalCommentNum = totalCommentNum;
    }
}
