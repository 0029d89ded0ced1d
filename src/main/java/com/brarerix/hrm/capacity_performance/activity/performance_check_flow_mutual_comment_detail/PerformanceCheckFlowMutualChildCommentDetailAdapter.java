/*
 * Renders each member's mutual evaluation as a card. The card at adapter position 0 hides its top
 * spacer. The title shows either a fixed anonymous label or the evaluator's name, each in its own
 * colour. The score is blank when absent, and the explanation label and text appear only when an
 * explanation exists. Anonymity is one flag for the whole list, set through setAnonymity.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow_mutual_comment_detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;

public class PerformanceCheckFlowMutualChildCommentDetailAdapter extends BaseQuickAdapter<PerfAssessManageMutualEvaluationNodeNormMemberVO, BaseViewHolder> {

    /**
     * Rows pick up a change only when they are next bound, so set it before the data or refresh
     * afterwards.
     */
    private boolean isAnonymity;

    public PerformanceCheckFlowMutualChildCommentDetailAdapter() {
        super(R.layout.item_performance_child_comment_detail);
    }

    public void setAnonymity(boolean anonymity) {
        isAnonymity = anonymity;
    }

    @Override
    protected void convert(BaseViewHolder holder, PerfAssessManageMutualEvaluationNodeNormMemberVO item) {
        TextView tv_comment_name = holder.getView(R.id.tv_comment_name);
        TextView tv_score = holder.getView(R.id.tv_score);
        TextView tv_comment_content_pre = holder.getView(R.id.tv_comment_content_pre);
        TextView tv_comment_content_content = holder.getView(R.id.tv_comment_content);
        View v_top = holder.getView(R.id.view_top);
        if(holder.getAdapterPosition()==0)
            v_top.setVisibility(View.GONE);
        else v_top.setVisibility(View.VISIBLE);
        //设置名称
        if (isAnonymity) {
            tv_comment_name.setText("匿名互评");
            tv_comment_name.setTextColor(BaseUtils.getColor(mContext, R.color.color909399));
        } else { //不是匿名
            // The executor name is inserted with %s, so a null name prints as the text null
            // followed by the suffix.
            tv_comment_name.setText(String.format("%s互评", item.getExecuteUserName()));
            tv_comment_name.setTextColor(BaseUtils.getColor(mContext, R.color.color8596B9));
        }
        //设置分数
        tv_score.setText(item.getEvaluationValue() == null ? "" : item.getEvaluationValue().toString());
        //设置评分说明是否显示
        tv_comment_content_pre.setText("评分说明");
        // Both views are toggled together, and in both branches, so a recycled row never keeps a
        // previous explanation visible.
        if (TextUtils.isEmpty(item.getEvaluationExplain())) {
            tv_comment_content_pre.setVisibility(View.GONE);
            tv_comment_content_content.setVisibility(View.GONE);
        } else {
            tv_comment_content_pre.setVisibility(View.VISIBLE);
            tv_comment_content_content.setVisibility(View.VISIBLE);
            tv_comment_content_content.setText(item.getEvaluationExplain());
        }
    }
}
