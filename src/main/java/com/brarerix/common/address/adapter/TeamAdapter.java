/*
 * Lists the user's teams, one row per item, each showing the first entry of that item's related
 * team list: its name, its avatar and a verification badge that appears only when its
 * authentication status equals 1.
 */
package com.brarerix.common.address.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.model.OrganizationInfoBean;
import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

public class TeamAdapter extends BaseQuickAdapter<MyTeamInfoVO, BaseViewHolder> {

    public TeamAdapter() {
        super(R.layout.common_item_layout_team, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamInfoVO item) {
        // Null items, or items with no related team, clear the row's name, avatar and badge and
        // return early.
        if (item == null || CollectionUtils.isEmpty(item.getRelateTeamList())){
            helper.setText(R.id.tv_team_name, "")
                    .setGone(R.id.img_renzheng, false)
                    .setImageDrawable(R.id.img_head, null);
            return;
        }
        // Only index 0 is read; further related teams in the same item are not shown.
        OrganizationInfoBean bean = item.getRelateTeamList().get(0);
        // The bottom divider shows on every row except the last, judged by comparing the adapter
        // position with the size of mData.
        helper.setText(R.id.tv_team_name, bean.getName())
                .setGone(R.id.view_bottom, helper.getAdapterPosition() != mData.size() - 1)
                .setGone(R.id.img_renzheng,bean.getTeamAuthenticationStatus() == 1);
        FrescoUtil.loadImage(helper.getView(R.id.img_head), bean.getAvatar());
    }
}
