/*
 * Renders the user's team list, taking the logo, verification mark and name from each entry's
 * first related team. The row at adapter position 0 is drawn as the chosen team, with a check
 * icon, a tinted background and an accent name colour. Other rows get a white background and a
 * dark name, and the pending-count view is hidden on every row.
 */
package com.brarerix.esp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.address.address_book_new.model.OrganizationInfoBean;
import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.esp.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.apache.commons.collections.CollectionUtils;

public class TeamsListAdapter extends BaseQuickAdapter<MyTeamInfoVO, BaseViewHolder> {

    public TeamsListAdapter() {
        super(R.layout.app_item_my_company_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamInfoVO item) {
        SimpleDraweeView teamLogo = (SimpleDraweeView) helper.getView(R.id.iv_companyLogo);
        ImageView iv_myCompanyChoose = (ImageView) helper.getView(R.id.iv_myCompanyChoose);
        RelativeLayout background = helper.getView(R.id.background);
        // If the related-team list is null or empty, the logo, mark and name are not set here.
        // Only the first entry of the list is ever read.
        if (CollectionUtils.isNotEmpty(item.getRelateTeamList())) {

            OrganizationInfoBean vo = item.getRelateTeamList().get(0);

            // A team type above zero picks the government logo; zero or below picks the company
            // logo.
            if (vo.getTeamType() > 0) {
                teamLogo.setImageResource(R.drawable.base_ic_team_logo_gov);
            } else {
                teamLogo.setImageResource(R.drawable.base_ic_team_logo_company);
            }

            // Status 0 hides the verification mark and status 1 shows it; other values leave it as
            // it is.
            if(vo.getTeamAuthenticationStatus()==0){
                helper.setGone(R.id.img_renzheng,false);
            }else if(vo.getTeamAuthenticationStatus()==1) {
                helper.setGone(R.id.img_renzheng, true);

            }

            helper.setText(R.id.tv_companyName, vo.getName());
        }
        helper.setGone(R.id.tv_companyTodoNum, false);
        // The highlight depends on position, not on any field of the item, so the chosen team must
        // come first in the data.
        if(helper.getAdapterPosition()==0){
            iv_myCompanyChoose.setVisibility(View.VISIBLE);
            background.setBackgroundColor(BaseUtils.getColor(mContext, R.color.colorF2F8FF));
            helper.setTextColor(R.id.tv_companyName,BaseUtils.getColor(mContext,R.color.colorAccent));
        }else{
            iv_myCompanyChoose.setVisibility(View.GONE);
            background.setBackgroundColor(BaseUtils.getColor(mContext,R.color.white));
            helper.setTextColor(R.id.tv_companyName,BaseUtils.getColor(mContext,R.color.color202224));
        }

    }
}
