/*
 * Binds each team product row. The first image from the product's JSON image list is loaded into
 * iv_pic, with a default drawable if that fails, and the name and creation time fill two text
 * views.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.manage;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.model.result.firm.TeamProductBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<TeamProductBean, BaseViewHolder> {

    public ProductAdapter() {
        super(R.layout.esp_item_manage_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamProductBean item) {
        SimpleDraweeView imgPic = helper.getView(R.id.iv_pic);
        // The images field is JSON text parsed into FileModel entries, and only the first entry is
        // shown. Any exception, including get(0) on an empty list, falls back to the default
        // policy image.
        try {
            List<FileModel> list = GsonUtils.toList(item.getImages(), FileModel.class);
            FrescoUtil.loadImage(imgPic, list.get(0).getAbsolutePath());
        } catch (Exception e) {
            imgPic.setActualImageResource(R.drawable.esp_ic_policy_default);
        }

        helper.setText(R.id.tv_title, BaseUtils.getText(item.getName()));

        helper.setText(R.id.tv_time, BaseUtils.getText(item.getCreateTime()));
    }
}
