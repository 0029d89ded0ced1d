/*
 * Draws icon-only previews of the chosen modules in a draggable adapter. When there are many
 * items, the preview is capped at sixteen icons and one "more" image. Only items with status 0 are
 * drawn, and the layout of each cell depends on the current data size and the cell's position.
 */
package com.brarerix.esp.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.model.ModuleLoginModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @description: 选择的应用
 */
public class WorkListTopSelectedAdapter extends BaseItemDraggableAdapter<ModuleLoginModel.ModuleBean, BaseViewHolder> {


    public WorkListTopSelectedAdapter(List<ModuleLoginModel.ModuleBean> datas) {
        super(R.layout.app_item_edit_application_have_top, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleLoginModel.ModuleBean item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_application_icon);
        if(item.getStatusView()==0) {
            //小于16个显示data数据
            if(getData().size()>=16||getData().size()==16) {
                if (helper.getAdapterPosition() < 16) {
                    if (!TextUtils.isEmpty(item.getModuleIconUrl())) {
                        FrescoUtil.loadImage(simpleDraweeView, item.getModuleIconUrl());
                    }
                } else if (helper.getAdapterPosition() == 16) {
                    simpleDraweeView.setImageResource(R.drawable.ic_application_more);
                } else {
                    simpleDraweeView.setImageURI((String) null);
                }
            }else if(getData().size()<16) {
                FrescoUtil.loadImage(simpleDraweeView, item.getModuleIconUrl());
            }
        }
    }

}
