/*
 * Shows each template field's title in a list whose rows can be dragged to reorder them. It uses
 * the library's draggable adapter base and starts from an empty list.
 */
package com.brarerix.oa.report.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.TemplateDataBean;

import java.util.ArrayList;

public class EditReportTemplateAdapter extends BaseItemDraggableAdapter<TemplateDataBean, BaseViewHolder> {


    public EditReportTemplateAdapter() {
        super(R.layout.oa_item_edit_report_template_order, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateDataBean item) {

        String templateTitle = item.getTemplateTitle();
        // A null or empty title is shown as an empty string.
        helper.setText(R.id.tv_title,TextUtils.isEmpty(templateTitle)?"":templateTitle);

    }

}
