/*
 * Binds each application row to the item layout: the applying team's name and logo, the receiving
 * team's name, the relation tag, and a result area chosen by the row's operation status. The
 * status button is registered as a child click, so taps on it reach the activity's child-click
 * listener rather than the row-click listener.
 */
package com.brarerix.common.relevance_team.relevance_team_apply_for;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.relevance_team.model.result.LaunchApplyForList;

public class RelevanceTeamApplyForAdapter extends BaseQuickAdapter<LaunchApplyForList, BaseViewHolder> {

    public RelevanceTeamApplyForAdapter() {
        super(R.layout.item_relevance_team_apply_for);
    }

    @Override
    protected void convert(BaseViewHolder holder, LaunchApplyForList item) {

        holder.setText(R.id.item_relevance_team_apply_for_companyName, item.getApplyTeamName()) // 申请团队名称
                .setText(R.id.item_relevance_team_apply_for_content, item.getAcceptTeamName())  // 被申请团队名称
                .setText(R.id.item_relevance_team_apply_for_hierarchy, item.getJoinTypeTag())   // 关联类型
                .addOnClickListener(R.id.item_relevance_team_apply_for_status);

        FrescoUtil.loadImage(holder.getView(R.id.item_relevance_team_apply_for_companyLogo),
                item.getApplyTeamLogo());

        // Every branch sets the visibility of the status button, the refusal text and the result
        // label. This keeps a recycled row from carrying over the state of the row it showed
        // before.
        int status = item.getOperationButton();
        TextView tvResult = holder.getView(R.id.item_relevance_team_apply_for_resultStatus);

        if (status == 1) { // 已同意
            holder.setGone(R.id.item_relevance_team_apply_for_status, false);
            holder.setGone(R.id.item_relevance_team_apply_for_refuse_content, false);

            tvResult.setVisibility(View.VISIBLE);
            tvResult.setText("已同意");
            tvResult.setTextColor(mContext.getResources().getColor(R.color.color15C187));
        } else if (status == 2) { // 已拒绝
            holder.setGone(R.id.item_relevance_team_apply_for_status, false);
            holder.setGone(R.id.item_relevance_team_apply_for_refuse_content, true);

            String userName1 = item.getOperationUserName();
            // The span colours positions 1 up to the name's length. For a three-character name it
            // covers characters 1 to 3, which lines up with the name only when the formatted hint
            // puts exactly one character before it.
            SpannableString strUserName1 = new SpannableString(mContext.getString(R.string.common_refuse_hint, userName1));
            strUserName1.setSpan(new ForegroundColorSpan(Color.parseColor("#2AA1E1")),
                    1, userName1.length() + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.item_relevance_team_apply_for_refuse_content, strUserName1);

            tvResult.setVisibility(View.VISIBLE);
            tvResult.setText("已拒绝");
            tvResult.setTextColor(mContext.getResources().getColor(R.color.colorFF3B30));

        } else {    // 未处理
            // Unprocessed rows show the status button, from which the activity opens the agree
            // screen, and hide the result label.
            holder.setGone(R.id.item_relevance_team_apply_for_refuse_content, false);
            holder.setGone(R.id.item_relevance_team_apply_for_status, true);

            tvResult.setVisibility(View.GONE);
        }

    }
}
