/*
 * Binds each firm news item to a list row showing its picture, title and creation time. It
 * registers the row's delete and update views, so taps on them reach the adapter's item-child
 * listener.
 */
package com.brarerix.common.firm.firm_newsmanage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FirmNewManageAdapter extends BaseQuickAdapter<FirmNewsBean.FirmNewsItem, BaseViewHolder> {

    private String mTeamLogoPath;

    public FirmNewManageAdapter(String mTeamLogoPath) {
        super(R.layout.common_firm_news_rv_item);
        this.mTeamLogoPath = mTeamLogoPath;
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmNewsBean.FirmNewsItem item) {
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_update);
        // Reads getOfficialFileDto() with no null check, so every item must carry a file object.
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_logo), item.getOfficialFileDto().getAbsolutePath());
        helper.setText(R.id.tv_firm_new_title, item.getTitle());
        helper.setText(R.id.tv_timestamp, item.getCreateTime());
    }
}
