/*
 * Binds each project contact to one list row showing the phone and the name, and registers the
 * phone view for child clicks so the hosting fragment can start a call from it.
 */
package com.belmetec.esp.common.related_project.project_detail;

import com.belmetec.esp.R;
import com.belmetec.esp.common.request_model.ProjectContactPersonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

public class ProjectContactPersonAdapter extends BaseQuickAdapter<ProjectContactPersonBean, BaseViewHolder> {

    public ProjectContactPersonAdapter() {
        super(R.layout.esp_item_project_detail_project_contact_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectContactPersonBean item) {
        // BaseUtils.getText wraps each value before it is shown.
        helper.setText(R.id.tv_contact_phone, BaseUtils.getText(item.getProjectContactsPhone()));
        helper.setText(R.id.tv_contact_name, BaseUtils.getText(item.getProjectContactsName()));
        // Without this registration the fragment's item-child listener would never fire for the
        // phone.
        helper.addOnClickListener(R.id.tv_contact_phone);
    }
}
