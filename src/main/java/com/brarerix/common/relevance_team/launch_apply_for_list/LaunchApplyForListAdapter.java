/*
 * Binds each LaunchApplyForList row: apply time, an application-content string built from the
 * accepting team's name, the applying team's name, the relation tag, a status badge, and the
 * applying team's logo loaded through FrescoUtil.
 */
package com.brarerix.common.relevance_team.launch_apply_for_list;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.relevance_team.model.result.LaunchApplyForList;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * <pre>
 *     desc  : 申请发起-申请单列表
 * </pre>
 */
public class LaunchApplyForListAdapter extends BaseQuickAdapter<LaunchApplyForList, BaseViewHolder> {

    public LaunchApplyForListAdapter() {
        super(R.layout.item_launch_apply_for_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, LaunchApplyForList bean) {
        // The chained setText calls all fill views in the same recycled row holder.
        holder.setText(R.id.item_launch_apply_for_list_time, bean.getApplyTime())
                .setText(R.id.item_launch_apply_for_list_applyForContent,
                        mContext.getString(R.string.common_apply_for_content, bean.getAcceptTeamName()))
                .setText(R.id.item_launch_apply_for_list_userName, bean.getApplyTeamName())
                .setText(R.id.item_launch_apply_for_list_teamHierarchy, bean.getJoinTypeTag());
        TextView statusName = holder.getView(R.id.item_launch_apply_for_list_status);
        // Code 1 gets the agree drawable, colour and text, and 2 gets the refuse set. Every other
        // value, including the 0 the list screen stores for waiting, gets the wait set. Because
        // each branch sets background, colour and text, a recycled row never keeps the previous
        // row's badge.
        int operationNameId = bean.getOperationButton();//1:同意 2:拒绝 其他:等待
        String content = "";
        if (operationNameId == 1) {
            statusName.setBackgroundResource(R.drawable.shape_launch_apply_for_list_agree);
            statusName.setTextColor(mContext.getResources()
                    .getColor(R.color.color7CC384));
            content = mContext.getString(R.string.common_agree);

        } else if (operationNameId == 2) {
            statusName.setBackgroundResource(R.drawable.shape_launch_apply_for_list_refuse);
            statusName.setTextColor(mContext.getResources()
                    .getColor(R.color.colorF65A41));
            content = mContext.getString(R.string.common_refuse);

        } else {
            statusName.setBackgroundResource(R.drawable.shape_launch_apply_for_list_wait);
            statusName.setTextColor(mContext.getResources()
                    .getColor(R.color.color328CFF));
            content = mContext.getString(R.string.common_wait);

        }
        statusName.setText(content);
        SimpleDraweeView userLogo = holder.getView(R.id.item_launch_apply_for_list_userLogo);
        // The logo URL can be whatever the originator team info held, including null when that
        // info was missing.
        FrescoUtil.loadImage(userLogo, bean.getApplyTeamLogo());
    }


}
