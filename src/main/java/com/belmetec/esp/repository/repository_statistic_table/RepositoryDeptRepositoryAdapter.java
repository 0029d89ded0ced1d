/*
 * Binds each statistics row to the table item layout: one name column and three numeric columns,
 * all read from the same bean.
 */
package com.belmetec.esp.repository.repository_statistic_table;

import com.belmetec.esp.R;
import com.belmetec.esp.repository.model.RepositoryListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RepositoryDeptRepositoryAdapter extends BaseQuickAdapter<RepositoryListBean, BaseViewHolder> {

    /**
     * Selects the name column: 0 shows the organization name, and any other value shows the
     * content field.
     */
    private int type;

    public RepositoryDeptRepositoryAdapter(int type) {
        super(R.layout.esp_item_repository_table);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, RepositoryListBean item) {
        if (type == 0) {
            holder.setText(R.id.tv_name, item.getOrganizationName());
        } else {
            holder.setText(R.id.tv_name, item.getContent());
        }
        // The three value columns are bound the same way for every type: org count, like count,
        // then page views.
        holder.setText(R.id.tv_value1, item.getOrgCount());
        holder.setText(R.id.tv_value2, item.getLikeCount());
        holder.setText(R.id.tv_value3, item.getPageviews());
    }
}
