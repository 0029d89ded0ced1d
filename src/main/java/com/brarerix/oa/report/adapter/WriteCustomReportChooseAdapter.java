/*
 * Draws one option row of the custom report choice list. isSingle selects the icon set (rule-style
 * checkbox for single choice, people-style for multiple choice), and isSelect selects the checked
 * or unchecked image within that set.
 */
package com.brarerix.oa.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.report.dialog.WriteCustomReportChooseModel;

import java.util.List;

public class WriteCustomReportChooseAdapter extends BaseQuickAdapter<WriteCustomReportChooseModel, BaseViewHolder>{


    public WriteCustomReportChooseAdapter(List<WriteCustomReportChooseModel> data) {
        super(R.layout.oa_item_write_custom_report_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WriteCustomReportChooseModel item) {
        boolean isSelect = item.isSelect();
        helper.setText(R.id.tv_content, item.getContent())
                .setImageResource(R.id.img_select, item.isSingle() ?
                        (isSelect ? R.drawable.ic_content_rule_check : R.drawable.ic_content_rule_uncheck)
                        : (isSelect ? R.drawable.ic_selector_people_check : R.drawable.ic_selector_people_un_check));
    }
}
