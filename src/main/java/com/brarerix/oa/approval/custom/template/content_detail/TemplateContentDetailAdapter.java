/*
 * Binds one row per content type: the check icon, name and remark, and, for a checked
 * single-select, checkbox or date row, a nested list of that row's options driven by a new
 * TemplateContentDetailChildAdapter built on each bind. Taps on the row body and on the add button
 * are passed up to the activity's listener. Deleting an option and picking a date format are
 * handled here and written back to the bound item.
 */
package com.brarerix.oa.approval.custom.template.content_detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.TemplateContentTypeEnum;
import com.brarerix.oa.approval.custom.module.TemplateContentData;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * ClassName: TemplateContentDetailAdapter
 */
public class TemplateContentDetailAdapter extends BaseQuickAdapter<TemplateContentData, BaseViewHolder> {

    public TemplateContentDetailAdapter() {
        super(R.layout.oa_item_approval_custom_template_content_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateContentData item) {

        // These two child views forward their clicks to the item-child listener that the activity
        // registers.
        helper.addOnClickListener(R.id.layout_content).addOnClickListener(R.id.tv_add_detail);

        helper.setText(R.id.tv_content_name, item.getContentName());
        helper.setText(R.id.tv_content_remark, item.getContentRemark());
        // The add button is hidden by default. It is shown only for a checked single-select or
        // checkbox row with 1 to 99 options, so no more can be added once a row reaches 100.
        helper.setGone(R.id.tv_add_detail, false);

        RecyclerView recyclerViewChild = helper.getView(R.id.recycler_view_child);
        BaseUtils.initRecyclerView(mContext, recyclerViewChild);

        // The nested list is reset to hidden on each bind, and only checked option or date rows
        // make it visible again.
        recyclerViewChild.setVisibility(View.GONE);

        if (item.isContentIsChecked()) {
            helper.setImageResource(R.id.iv_check_box, R.drawable.ic_cb_checked);
            if ((item.getTagIcon() == TemplateContentTypeEnum.SPINNER_SINGLE.getCode() || item.getTagIcon() == TemplateContentTypeEnum.CHECK_BOX.getCode()) && CollectionUtils.isNotEmpty(item.getOptionsData()) && item.getOptionsData().size() < 100) {
                helper.setGone(R.id.tv_add_detail, true);
            }
            if (item.getTagIcon() == TemplateContentTypeEnum.SPINNER_SINGLE.getCode() || item.getTagIcon() == TemplateContentTypeEnum.CHECK_BOX.getCode() || item.getTagIcon() == TemplateContentTypeEnum.SPINNER_DATE.getCode()) {
                recyclerViewChild.setVisibility(View.VISIBLE);
            }
        } else {
            helper.setImageResource(R.id.iv_check_box, R.drawable.ic_cb_normal);
        }

        // A new list that holds the item's own detail objects, so the setChecked calls below
        // change the item's options directly.
        List<TemplateContentData.ContentDetail> detailList = new ArrayList<>();

        if ((item.getTagIcon() == TemplateContentTypeEnum.SPINNER_SINGLE.getCode() || item.getTagIcon() == TemplateContentTypeEnum.CHECK_BOX.getCode() || item.getTagIcon() == TemplateContentTypeEnum.SPINNER_DATE.getCode()) && CollectionUtils.isNotEmpty(item.getOptionsData())) {
            detailList.addAll(item.getOptionsData());
        }

        TemplateContentDetailChildAdapter adapter = new TemplateContentDetailChildAdapter(item.getTagIcon());
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Date presets cannot be deleted. Other types must keep at least one option; for
            // example, deleting the only option shows a toast instead.
            if (item.getTagIcon() != TemplateContentTypeEnum.SPINNER_DATE.getCode()) {
                if (adapter.getData().size() > 1) {
                    adapter.remove(position);
                    // After removal the item takes the child adapter's list as its options. The
                    // outer adapter is then refreshed so the add button re-evaluates, for example
                    // reappearing when 100 options drop to 99.
                    item.setOptionsData(adapter.getData());
                    TemplateContentDetailAdapter.this.notifyDataSetChanged();
                } else {
                    ToastUtils.show("至少存在一条");
                }
            }
        });

        // Acts as a radio group for date rows only: tapping position 1 of the presets clears all
        // checks, checks "yyyy-MM-dd" and stores it as the item's dateType.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (item.getTagIcon() == TemplateContentTypeEnum.SPINNER_DATE.getCode()) {
                // 单选设置
                for (TemplateContentData.ContentDetail detail : detailList) {
                    detail.setChecked(false);
                }

                detailList.get(position).setChecked(true);
                item.setDateType(detailList.get(position).getLabel());

                adapter.notifyDataSetChanged();
            }
        });

        recyclerViewChild.setAdapter(adapter);
        adapter.setNewData(detailList);
    }
}
