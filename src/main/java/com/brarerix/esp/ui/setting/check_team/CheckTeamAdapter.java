/*
 * Binds each team row. The logo depends on the team type, the certification badge on the
 * authentication status, and a highlight goes to the team whose id equals the saved company id.
 * getCompanyId is read again on every bind, so a row that is already on screen changes its
 * highlight only when it is bound again.
 */
package com.brarerix.esp.ui.setting.check_team;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.esp.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 切换团队适配器
 */
public class CheckTeamAdapter extends BaseQuickAdapter<MyTeamListBean, BaseViewHolder> {

    public CheckTeamAdapter() {
        super(R.layout.app_item_my_company_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamListBean item) {
        SimpleDraweeView ivCompanyLogo = helper.getView(R.id.iv_companyLogo);
        ImageView ivMyCompanyChoose = helper.getView(R.id.iv_myCompanyChoose);
        RelativeLayout background = helper.getView(R.id.background);
        // Any positive team type gets the gov logo. Zero and negative types get the company logo.
        if (item.getTeamType() > 0) {
            ivCompanyLogo.setImageResource(R.drawable.base_ic_team_logo_gov);
        } else {
            ivCompanyLogo.setImageResource(R.drawable.base_ic_team_logo_company);
        }
        // setGone(id, false) hides the badge and setGone(id, true) shows it. Status 0 hides it and
        // status 1 shows it. Any other status leaves the badge as the recycled view last had it.
        if (item.getTeamAuthenticationStatus() == 0) {
            helper.setGone(R.id.img_renzheng, false);
        } else if (item.getTeamAuthenticationStatus() == 1) {
            helper.setGone(R.id.img_renzheng, true);
        }
        helper.setText(R.id.tv_companyName, item.getName());
        // The to-do count is hidden on every row of this screen.
        helper.setGone(R.id.tv_companyTodoNum, false);
        // Both branches set the check icon, the background and the name colour, so a recycled row
        // never keeps the look of the selected row.
        if (TextUtils.equals(SharedUtils.getCompanyId(), item.getId())) {
            ivMyCompanyChoose.setVisibility(View.VISIBLE);
            background.setBackgroundColor(BaseUtils.getColor(mContext, R.color.colorF2F8FF));
            helper.setTextColor(R.id.tv_companyName, BaseUtils.getColor(mContext, R.color.colorAccent));
        } else {
            ivMyCompanyChoose.setVisibility(View.GONE);
            background.setBackgroundColor(BaseUtils.getColor(mContext, R.color.white));
            helper.setTextColor(R.id.tv_companyName, BaseUtils.getColor(mContext, R.color.color202224));
        }
    }
}
