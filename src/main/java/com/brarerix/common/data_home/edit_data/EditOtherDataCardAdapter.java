/*
 * Binds each editable card row: the check box image shows whether the card is currently shown, and
 * the card image is chosen from the module id. It is the adapter the edit fragment fills with
 * candidate cards and re-binds after each toggle.
 */
package com.brarerix.common.data_home.edit_data;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_num_center.EditDataListBean;

/**
 * 每日工作数据编辑中心--适配器
 */
public class EditOtherDataCardAdapter extends BaseQuickAdapter<EditDataListBean, BaseViewHolder> {
    public EditOtherDataCardAdapter() {
        super(R.layout.app_work_latest_item_edit_num_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditDataListBean item) {
        ImageView imgCard = helper.getView(R.id.img_card);
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView imgCheck = helper.getView(R.id.img_check);
        // Only a visible value of exactly 1 counts as checked, and any other value shows the
        // unchecked box, so the image follows the flag the fragment flips on click.
        if (item.getVisible() == 1) {
            imgCheck.setImageResource(R.drawable.ic_work_latest_data_center_check_box_checked);
        } else {
            imgCheck.setImageResource(R.drawable.ic_work_latest_data_center_check_box_uncheck);
        }
        tvTitle.setText("");
        // Module ids 5 to 7 map to the three comprehensive-data card images and 8 to 13 to the six
        // work-data card images. For example, id 9 binds the report image.
        switch (item.getModuleId()) {
            case 5:
                imgCard.setImageResource(R.drawable.ic_work_latest_data_center_pes_finance);
                break;
            case 6:
                imgCard.setImageResource(R.drawable.ic_work_latest_data_center_pes_income);
                break;
            case 7:
                imgCard.setImageResource(R.drawable.ic_work_latest_data_center_pes_out);
                break;
            case 8:
                imgCard.setImageResource(R.drawable.ic_work_latest_data_center_oa_attendance);
                break;
            case 9:
                imgCard.setImageResource(R.drawable.ic_work_latest_data_center_oa_report);
                break;
            case 10:
                imgCard.setImageResource(R.drawable.ic_work_latest_data_center_oa_plan);
                break;
            case 11:
                imgCard.setImageResource(R.drawable.ic_work_latest_data_center_oa_task);
                break;
            case 12:
                imgCard.setImageResource(R.drawable.ic_work_latest_data_center_oa_meeting);
                break;
            case 13:
                imgCard.setImageResource(R.drawable.ic_work_latest_data_center_oa_approve);
                break;
            // An id outside 5 to 13 sets no image here.
            default:
                break;
        }

    }
}
