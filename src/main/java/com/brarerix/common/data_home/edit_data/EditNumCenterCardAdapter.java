/*
 * Renders each module card in the first editing tab; drag reordering comes from the base draggable
 * adapter. Modules 1–4 are fixed cards. They get a title and a check icon that shows checked or
 * unchecked from the visible flag. Every other module gets a remove icon and an image without a
 * title. Taps on that icon are passed on as child clicks for the fragment to handle.
 */
package com.brarerix.common.data_home.edit_data;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_num_center.EditDataListBean;

import java.util.List;

/**
 * 工作指挥舱卡片我的卡片适配器
 */
public class EditNumCenterCardAdapter extends BaseItemDraggableAdapter<EditDataListBean, BaseViewHolder> {
    /**
     * Takes the list prepared by the fragment, with the fixed cards already appended.
     */
    public EditNumCenterCardAdapter(List<EditDataListBean> data) {
        super(R.layout.app_work_latest_item_edit_num_center, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, EditDataListBean item) {
        ImageView mImgCard = helper.getView(R.id.img_card);
        TextView mTvTitle = helper.getView(R.id.tv_title);
        ImageView mImgCheck = helper.getView(R.id.img_check);
        // Registers the icon so its taps reach the child-click listener instead of the row's item
        // click.
        helper.addOnClickListener(R.id.img_check);
        // For fixed cards, a visible value of 1 shows checked and any other value shows unchecked.
        if (item.getModuleId() == 1 || item.getModuleId() == 2 || item.getModuleId() == 3 || item.getModuleId() == 4) {
            if (item.getVisible() == 1) {
                mImgCheck.setImageResource(R.drawable.ic_work_latest_data_center_check_box_checked);
            } else {
                mImgCheck.setImageResource(R.drawable.ic_work_latest_data_center_check_box_uncheck);
            }
        }else {
            // Non-fixed cards can only be removed, so they show the remove icon whatever their
            // visible flag.
            mImgCheck.setImageResource(R.drawable.ic_work_latest_data_center_remove_card);
        }

        // The title is cleared first because modules 5–13 set none; a recycled row would otherwise
        // keep an earlier card's title.
        mTvTitle.setText("");
        switch (item.getModuleId()) {
            case 1:
                mTvTitle.setText("销售业绩");
                mImgCard.setImageResource(R.drawable.ic_work_latest_data_center_sale_performance);
                break;
            case 2:
                mTvTitle.setText("财务收支");
                mImgCard.setImageResource(R.drawable.ic_work_latest_data_center_finacial_income);
                break;
            case 3:
                mTvTitle.setText("计划情况");
                mImgCard.setImageResource(R.drawable.ic_work_latest_data_center_plan_case);
                break;
            case 4:
                mTvTitle.setText("任务情况");
                mImgCard.setImageResource(R.drawable.ic_work_latest_data_center_task_case);
                break;
            // From here on, only the card image changes; the title stays blank.
            case 5:
                mImgCard.setImageResource(R.drawable.ic_work_latest_data_center_pes_finance);
                break;
            case 6:
                mImgCard.setImageResource(R.drawable.ic_work_latest_data_center_pes_income);
                break;
            case 7:
                mImgCard.setImageResource(R.drawable.ic_work_latest_data_center_pes_out);
                break;
            case 8:
                mImgCard.setImageResource(R.drawable.ic_work_latest_data_center_oa_attendance);
                break;
            case 9:
                mImgCard.setImageResource(R.drawable.ic_work_latest_data_center_oa_report);
                break;
            case 10:
                mImgCard.setImageResource(R.drawable.ic_work_latest_data_center_oa_plan);
                break;
            case 11:
                mImgCard.setImageResource(R.drawable.ic_work_latest_data_center_oa_task);
                break;
            case 12:
                mImgCard.setImageResource(R.drawable.ic_work_latest_data_center_oa_meeting);
                break;
            case 13:
                mImgCard.setImageResource(R.drawable.ic_work_latest_data_center_oa_approve);
                break;
            // Ids outside 1–13 set neither title nor image.
            default:
                break;
        }
    }
}
