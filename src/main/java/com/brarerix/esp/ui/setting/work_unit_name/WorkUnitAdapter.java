/*
 * Binds each UnitResult to a list row. It sets the team name as text and loads the logo into the
 * drawee view with Fresco. The attestation-status view's visibility depends on whether the
 * authentication status equals 1.
 */
package com.brarerix.esp.ui.setting.work_unit_name;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.UnitResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class WorkUnitAdapter extends BaseQuickAdapter<UnitResult, BaseViewHolder> {

    WorkUnitAdapter(int layoutResId, List<UnitResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitResult item) {
        helper.setText(R.id.item_work_unit_name, item.getTeamName());
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_work_unit_logo), item.getTeamLogo());
        // The typed-name entry built by the search screen carries only a name, so its logo and
        // status are whatever an unset bean holds.
        helper.setGone(R.id.item_work_unit_attestation_status, item.getTeamAuthenticationStatus() == 1);
    }
}
