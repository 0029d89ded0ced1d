/*
 * Shows each template record as a Fresco-loaded icon with its name beneath it, one item layout per
 * record, for choosing what kind of entry to create.
 */
package com.brarerix.pes.data_provide.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.pes.R;
import com.brarerix.pes.model.result.TemplateListVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CreateDataProvideTypeAdapter extends BaseQuickAdapter<TemplateListVO.RecordsBean, BaseViewHolder> {
    public CreateDataProvideTypeAdapter() {
        // Starts with an empty list so callers can fill it later with setNewData.
        super(R.layout.pes_item_create_data_provide_type, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateListVO.RecordsBean item) {
        SimpleDraweeView photo = (SimpleDraweeView) helper.getView(R.id.iv_photo);
        TextView name = (TextView) helper.getView(R.id.tv_name);
        FrescoUtil.loadImage(photo, item.getIcon());
        name.setText(item.getName());
    }
}
