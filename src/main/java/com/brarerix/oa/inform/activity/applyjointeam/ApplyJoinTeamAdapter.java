/*
 * Binds team invitation rows with one of three layouts, picked by each row's view type 0, 1 or 2.
 * Each layout shows the team name, a badge to the right of the name when the team's authentication
 * status is 1, and the team logo loaded through Fresco. Only the type 0 layout registers its
 * refuse and consent buttons for child clicks, which the activity's listener handles.
 */
package com.brarerix.oa.inform.activity.applyjointeam;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.ApplyJoinTeamResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ApplyJoinTeamAdapter extends BaseMultiItemQuickAdapter<ApplyJoinTeamResult, BaseViewHolder> {

    /**
     * Maps view types 0, 1 and 2 to their layouts; the multi-item base adapter picks one per row
     * from the item's type.
     */
    public ApplyJoinTeamAdapter(List<ApplyJoinTeamResult> data) {
        super(data);
        addItemType(0, R.layout.oa_item_apply_join_team_0);
        addItemType(1, R.layout.oa_item_apply_join_team_1);
        addItemType(2, R.layout.oa_item_apply_join_team_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyJoinTeamResult item) {
        // The type comes from the holder, so it always matches the layout that holder was inflated
        // with.
        switch (helper.getItemViewType()) {
            case 0:
                TextView teamName0 = helper.getView(R.id.oa_item_apply_join_team_0_name);
                teamName0.setText(item.getTeamInfoName());
                // Registering these ids sends taps on the two buttons to the adapter's item child
                // click listener.
                helper.addOnClickListener(R.id.oa_item_apply_join_team_0_refuse).addOnClickListener(R.id.oa_item_apply_join_team_0_consent);
                // Status 1 puts the badge on the right of the name with 10 pixels of padding; any
                // other status clears all compound drawables, so a reused view does not keep an
                // old badge.
                if (item.getTeamAuthenticationStatus() == 1) {
                    teamName0.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_company_attestation), null);
                    teamName0.setCompoundDrawablePadding(10);
                } else {
                    teamName0.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // An empty logo address clears the view (FrescoUtil.loadImage).
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_apply_join_team_0_logo), item.getTeamLogo());
                break;
            case 1:
                TextView teamName1 = helper.getView(R.id.oa_item_apply_join_team_1_name);
                teamName1.setText(item.getTeamInfoName());
                if (item.getTeamAuthenticationStatus() == 1) {
                    teamName1.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_company_attestation), null);
                    teamName1.setCompoundDrawablePadding(10);
                }
                // The logo load is skipped when the address is null or empty, and the view is left
                // as it is.
                if (!TextUtils.isEmpty(item.getTeamLogo()))
                    FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_apply_join_team_1_logo), item.getTeamLogo());
                break;
            case 2:
                TextView teamName2 = helper.getView(R.id.oa_item_apply_join_team_2_name);
                teamName2.setText(item.getTeamInfoName());
                if (item.getTeamAuthenticationStatus() == 1) {
                    teamName2.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_company_attestation), null);
                    teamName2.setCompoundDrawablePadding(10);
                }
                if (!TextUtils.isEmpty(item.getTeamLogo()))
                    FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_apply_join_team_2_logo), item.getTeamLogo());
                break;
        }
    }
}
