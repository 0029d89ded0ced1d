/*
 * Renders each SchoolResult as a row showing its school name and, in the item_school_logo
 * SimpleDraweeView, its logo loaded through FrescoUtil. The entry the activity prepends for typed
 * text carries only a name, with no logo set.
 */
package com.brarerix.esp.ui.setting.school_name;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.SchoolResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

//  学校适配器
public class SchoolAdapter extends BaseQuickAdapter<SchoolResult, BaseViewHolder> {

    SchoolAdapter(int layoutResId, List<SchoolResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolResult item) {
        helper.setText(R.id.item_school_name,item.getSchoolName());
        SimpleDraweeView imageView = helper.getView(R.id.item_school_logo);
        FrescoUtil.loadImage(imageView,item.getSchoolLogo());
    }
}
