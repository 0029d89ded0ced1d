/*
 * Renders the team list with each row's pending-item total. It uses the same logo, verification
 * and first-row highlight rules as the older team list, but reads the fields from the item
 * directly. A caller sets a schedule backlog count through setScheduleBacklogNum, and convert
 * subtracts it from every row except the first. Set it before the rows are bound, or refresh
 * afterwards, because rows already drawn keep their old text until they are bound again.
 */
package com.brarerix.esp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.TeamAndWaitHandleListBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamsListNewAdapter extends BaseQuickAdapter<TeamAndWaitHandleListBean, BaseViewHolder> {
    /**
     * This value is subtracted from the pending totals of the non-first rows. A null argument
     * stores 0, so convert never has to unbox a null.
     */
    private int scheduleBacklogNum =0;

    public TeamsListNewAdapter() {
        super(R.layout.app_item_my_company_list);
    }

    public void setScheduleBacklogNum(Integer scheduleBacklogNum){
        if(scheduleBacklogNum==null){
            this.scheduleBacklogNum=0;
        }else {
            this.scheduleBacklogNum = scheduleBacklogNum;
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, TeamAndWaitHandleListBean item) {
        SimpleDraweeView teamLogo = (SimpleDraweeView) helper.getView(R.id.iv_companyLogo);
        ImageView iv_myCompanyChoose = (ImageView) helper.getView(R.id.iv_myCompanyChoose);
        RelativeLayout background = helper.getView(R.id.background);

            // A team type above zero picks the government logo; zero or below picks the company
            // logo.
            if (item.getTeamType() > 0) {
                teamLogo.setImageResource(R.drawable.base_ic_team_logo_gov);
            } else {
                teamLogo.setImageResource(R.drawable.base_ic_team_logo_company);
            }

            // Status 0 hides the verification mark and status 1 shows it.
            if(item.getTeamAuthenticationStatus()==0){
                helper.setGone(R.id.img_renzheng,false);
            }else if(item.getTeamAuthenticationStatus()==1) {
                helper.setGone(R.id.img_renzheng, true);

            }

            helper.setText(R.id.tv_companyName, item.getTeamName());
        //待办统计
        int counts=item.getBacklogNum()==null?0:item.getBacklogNum();
        if(helper.getAdapterPosition()!=0){
            counts=counts-scheduleBacklogNum;
        }
        // The count view is shown only when the result is positive, and hidden otherwise. The text
        // is set only when the result is positive.
        helper.setGone(R.id.tv_companyTodoNum, counts>0);
        if(counts>0){
            helper.setText(R.id.tv_companyTodoNum, counts+"项待办");
        }

        // Position 0 is always drawn as the chosen team, so the data must put that team first.
        if(helper.getAdapterPosition()==0){
            iv_myCompanyChoose.setVisibility(View.VISIBLE);
            background.setBackgroundColor(BaseUtils.getColor(mContext, R.color.colorF2F8FF));
            helper.setTextColor(R.id.tv_companyName,BaseUtils.getColor(mContext,R.color.colorAccent));
        }else{
            iv_myCompanyChoose.setVisibility(View.GONE);
            background.setBackgroundColor(BaseUtils.getColor(mContext,R.color.white));
            helper.setTextColor(R.id.tv_companyName,BaseUtils.getColor(mContext, R.color.color202224));
        }

    }
}
