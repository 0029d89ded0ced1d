/*
 * Lists teams to choose from, each with its logo and name, and shows the view with id view on
 * every row except the last.
 */
package com.brarerix.common.business_card.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.result.ChooseTeamResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ChooseCompanyAdapter extends BaseQuickAdapter<ChooseTeamResult, BaseViewHolder> {
    public ChooseCompanyAdapter() {
        super(R.layout.common_item_choose_company, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseTeamResult item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_head);
        FrescoUtil.loadImage(simpleDraweeView, item.getTeamLogo());

        helper.setText(R.id.tv_name, item.getTeamName());
        // The data count and this row's adapter position decide whether this row is the last one.
        int size = mData.size();
        int position = helper.getAdapterPosition();
        // setGone shows the view when its second argument is true and hides it otherwise. With 3
        // items, positions 0 and 1 show it and position 2 hides it.
        helper.setGone(R.id.view, position != size - 1);

    }
}
