/*
 * Shows search results among the application modules, with name, description and remote icon, plus
 * an action icon chosen from the module's view status. The list passed in becomes the adapter's
 * data, and each bind reads only the fields of its own item.
 */
package com.brarerix.esp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.model.ModuleLoginModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @description: 搜索全部应用
 */
public class WorkListSearchAdapter extends BaseQuickAdapter<ModuleLoginModel.ModuleBean, BaseViewHolder> {

    public WorkListSearchAdapter(List<ModuleLoginModel.ModuleBean> datas) {
        super(R.layout.app_item_edit_application_not_have, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleLoginModel.ModuleBean item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_application_icon);
        helper.setText(R.id.tv_edit_application_title, item.getModuleName());
        helper.setText(R.id.tv_edit_application_desc,item.getDescription());
        // FrescoUtil loads the icon URL into the SimpleDraweeView.
        FrescoUtil.loadImage(simpleDraweeView,item.getModuleIconUrl());
        ImageView imageView=helper.getView(R.id.check);
        // Status 0 shows the remove icon and status 1 shows the add icon. Any other value leaves
        // the icon as it is.
        if(item.getStatusView()==0){
            imageView.setImageResource(R.drawable.ic_delete_have_application);
        }else if(item.getStatusView()==1){
            imageView.setImageResource(R.drawable.ic_add_have_application);
        }

    }
}
