/*
 * Shows a row of task tag markers, each drawn with a checked or unchecked image based on the
 * item's check flag. The image pair is picked by adapter position rather than by any field of the
 * model, so the order of the data decides which drawable set a tag gets.
 */
package com.brarerix.crm.task.create_common_task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;
import com.brarerix.crm.model.TaskTagModel;

public class TaskTagAdapter extends BaseQuickAdapter<TaskTagModel, BaseViewHolder> {
    public TaskTagAdapter() {
        super(R.layout.crm_task_item_task_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTagModel item) {
        // Only positions 0 to 6 have image pairs. A holder at position 7 or higher matches no case
        // and gets no image set here.
        switch (helper.getAdapterPosition()) {
            case 0:
                // For example, position 0 with isCheck true gets the first checked image. Changing
                // isCheck only changes the image once the item is bound again, for example after
                // notifyItemChanged.
                helper.setImageResource(R.id.img_tag, item.isCheck()
                        ? R.drawable.ic_renwubiaoji_checked1
                        : R.drawable.shape_task_tag_uncheck1);
                break;
            case 1:
                helper.setImageResource(R.id.img_tag, item.isCheck()
                        ? R.drawable.ic_renwubiaoji_checked2
                        : R.drawable.shape_task_tag_uncheck2);
                break;
            case 2:
                helper.setImageResource(R.id.img_tag, item.isCheck()
                        ? R.drawable.ic_renwubiaoji_checked3
                        : R.drawable.shape_task_tag_uncheck3);
                break;
            case 3:
                helper.setImageResource(R.id.img_tag, item.isCheck()
                        ? R.drawable.ic_renwubiaoji_checked4
                        : R.drawable.shape_task_tag_uncheck4);
                break;
            case 4:
                helper.setImageResource(R.id.img_tag, item.isCheck()
                        ? R.drawable.ic_renwubiaoji_checked5
                        : R.drawable.shape_task_tag_uncheck5);
                break;
            case 5:
                helper.setImageResource(R.id.img_tag, item.isCheck()
                        ? R.drawable.ic_renwubiaoji_checked6
                        : R.drawable.shape_task_tag_uncheck6);
                break;
            case 6:
                helper.setImageResource(R.id.img_tag, item.isCheck()
                        ? R.drawable.ic_renwubiaoji_checked7
                        : R.drawable.shape_task_tag_uncheck7);
                break;
        }
    }
}
