/*
 * List adapter that binds each RelatedCommonBean.ItemBean into the child row layout, putting its
 * title and content into two text views.
 */
package com.brarerix.oa.report.write.related_common;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.RelatedCommonBean;

/**
 * 可关联条目下的说明行：标签 + 内容，如“负责人：张三”
 */
public class RelatedCommonChildAdapter extends BaseQuickAdapter<RelatedCommonBean.ItemBean, BaseViewHolder> {

    public RelatedCommonChildAdapter() {
        // Every row uses this one layout.
        super(R.layout.oa_item_related_plan_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelatedCommonBean.ItemBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());
    }
}
