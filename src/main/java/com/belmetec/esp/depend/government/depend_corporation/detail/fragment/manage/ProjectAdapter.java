/*
 * Binds each ProjectBean to one row of the manage project list, setting the project name and the
 * level name as text through BaseUtils.getText.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.manage;

import com.belmetec.esp.R;
import com.belmetec.esp.common.result_model.ProjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

public class ProjectAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {
    public ProjectAdapter() {
        super(R.layout.esp_item_manage_project_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProjectBean bean) {
        holder.setText(R.id.tv_project_title, BaseUtils.getText(bean.getProjectName()));
        holder.setText(R.id.tv_project_level, BaseUtils.getText(bean.getProjectLevelName()));
        // The bottom divider hides only on the last row: with 3 items, positions 0 and 1 show it,
        // while position 2 equals size minus 1 and hides it.
        holder.setVisible(R.id.view_line_bottom, holder.getAdapterPosition() != getData().size() - 1);
    }
}
