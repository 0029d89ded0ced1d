/*
 * Binds the shared row layout for the two table cards on the home fragment; the constructor's type
 * picks the name column, while the three value columns always show org count, like count and page
 * views.
 */
package com.belmetec.esp.repository.home_gov_repository;

import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.repository.model.RepositoryListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeGovRepositoryTableAdapter extends BaseQuickAdapter<RepositoryListBean, BaseViewHolder> {
    private int type; // 0:部门上传文件次数排行  1:知识库分类汇总

    public HomeGovRepositoryTableAdapter(int type) {
        super(R.layout.esp_item_repository_table_in_card);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepositoryListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // Type 0 shows the organization name; any other value shows the content text.
        if (type == 0) {
            tvName.setText(item.getOrganizationName());
        } else {
            tvName.setText(item.getContent());
        }
        helper.setText(R.id.tv_value1, item.getOrgCount());
        helper.setText(R.id.tv_value2, item.getLikeCount());
        helper.setText(R.id.tv_value3, item.getPageviews());
    }
}
