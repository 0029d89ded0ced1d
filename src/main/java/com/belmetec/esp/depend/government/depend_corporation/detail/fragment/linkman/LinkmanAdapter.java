/*
 * Binds each LeaderBean row of the esp_item_linkman_list layout. The logo is loaded through
 * FrescoUtil into the image view, and the name, post and phone fill three text views. Rows set no
 * listeners of their own; item clicks are wired by the fragment that owns the adapter.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.linkman;

import android.widget.TextView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickSimpleDraweeView;
import com.brarerix.common.model.result.firm.LeaderBean;

public class LinkmanAdapter extends BaseQuickAdapter<LeaderBean, BaseViewHolder> {

    public LinkmanAdapter() {
        // BaseQuickAdapter inflates this layout for every row, and convert then looks up iv_pic,
        // tv_name, tv_work and tv_tel inside it.
        super(R.layout.esp_item_linkman_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderBean item) {
        NoDoubleClickSimpleDraweeView imgPic = helper.getView(R.id.iv_pic);
        FrescoUtil.loadImage(imgPic, item.getLogoUrl());

        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());
        //职务
        TextView tvWork = helper.getView(R.id.tv_work);
        tvWork.setText(item.getPost());
        //电话
        TextView tvTel = helper.getView(R.id.tv_tel);
        tvTel.setText(item.getPhone());
    }
}
