/*
 * Binds one evaluator's entry per row of the nested list under a node: a "<name>评分" heading, the
 * score text, and an explanation block that appears only when there is explanation text.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow_superior_comment_detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;

public class PerformanceCheckFlowSuperiorChildCommentDetailAdapter extends BaseQuickAdapter<PerfAssessManageSuperiorEvaluationNodeNormMemberVO, BaseViewHolder> {
    public PerformanceCheckFlowSuperiorChildCommentDetailAdapter() {
        super(R.layout.item_performance_child_comment_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, PerfAssessManageSuperiorEvaluationNodeNormMemberVO item) {
        TextView tvCommentName = helper.getView(R.id.tv_comment_name);
        TextView tvScore = helper.getView(R.id.tv_score);
        TextView tvCommentContentPre = helper.getView(R.id.tv_comment_content_pre);
        TextView tvCommentContent = helper.getView(R.id.tv_comment_content);
        // The top spacer's visibility depends on whether the row sits at adapter position 0, so
        // the first row is drawn differently from the rest.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);

        tvCommentName.setText(String.format("%s评分", item.getExecuteUserName()));

        // A null score leaves the field blank instead of printing "null".
        tvScore.setText(item.getEvaluationValue() == null ? "" : item.getEvaluationValue().toString());

        tvCommentContentPre.setText("评分说明");
        // TextUtils.isEmpty treats null and "" alike. Both branches set visibility because rows
        // are recycled: without the VISIBLE branch, a row reused after one with no explanation
        // would keep its label and text hidden.
        if (TextUtils.isEmpty(item.getEvaluationExplain())) {
            tvCommentContentPre.setVisibility(View.GONE);
            tvCommentContent.setVisibility(View.GONE);
        } else {
            tvCommentContentPre.setVisibility(View.VISIBLE);
            tvCommentContent.setVisibility(View.VISIBLE);
            tvCommentContent.setText(item.getEvaluationExplain());
        }
    }
}
