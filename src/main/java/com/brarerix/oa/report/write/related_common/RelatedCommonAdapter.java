/*
 * Renders each picker row with a check icon that follows isChecked, the item name, and a nested
 * list of its label/value lines shown by a RelatedCommonChildAdapter created for that row.
 */
package com.brarerix.oa.report.write.related_common;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.RelatedCommonBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class RelatedCommonAdapter extends BaseQuickAdapter<RelatedCommonBean, BaseViewHolder> {
    public RelatedCommonAdapter() {
        super(R.layout.oa_item_related_plan);
    }


    @Override
    protected void convert(BaseViewHolder helper, RelatedCommonBean item) {
        if (item.isChecked()) {
            helper.setImageResource(R.id.iv_check_box, R.drawable.ic_content_rule_check);
        } else {
            helper.setImageResource(R.id.iv_check_box, R.drawable.ic_content_rule_uncheck_gray);
        }
        helper.setText(R.id.tv_name, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and child adapter are set on every bind, because the nested view is
        // reused across rows and has to show this item's lines.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 子列表的触摸交给条目处理，以便点击整条选中
        recyclerView.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
        RelatedCommonChildAdapter adapter = new RelatedCommonChildAdapter();
        recyclerView.setAdapter(adapter);
        // Copies the item's lines into a new list, so a null or empty list shows no child rows
        // instead of failing.
        List<RelatedCommonBean.ItemBean> beans = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(item.getList())) {
            beans.addAll(item.getList());
        }
        adapter.setNewData(beans);
    }

}
