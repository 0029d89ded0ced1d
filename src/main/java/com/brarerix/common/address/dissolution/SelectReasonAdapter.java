/*
 * Shows each dissolution reason as a checkbox and enforces single choice. A click first clears
 * every reason in the backing list, then stores the clicked box's new checked state on its own
 * item, then redraws all rows. Clicking an unselected reason leaves only that one selected.
 * Clicking the selected reason again unchecks it and leaves none selected.
 */
package com.brarerix.common.address.dissolution;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectReasonAdapter extends BaseQuickAdapter<DissonlutionTeamReaonBean, BaseViewHolder> {
    /**
     * This is the same list passed to the base adapter as its data, so clearing it clears the rows
     * shown.
     */
    private List<DissonlutionTeamReaonBean> list;

    public SelectReasonAdapter(List<DissonlutionTeamReaonBean> data) {
        super(R.layout.common_item_dissolution_team_reason, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DissonlutionTeamReaonBean item) {
        CheckBox checkBox = helper.getView(R.id.cb_item_reason_name);
        // A null reason name is shown as an empty label.
        checkBox.setText(null == item.getReasonName() ? "" : item.getReasonName());
        checkBox.setChecked(item.isSelect());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CollectionUtils.isEmpty(list)) return;
                for (DissonlutionTeamReaonBean bean : list) {
                    bean.setSelect(false);
                }
                // The box has already toggled when its click arrives. For example, clicking a
                // checked "其他" makes isChecked false, so after the clearing loop no item is
                // selected.
                item.setSelect(checkBox.isChecked());
                SelectReasonAdapter.this.notifyDataSetChanged();
            }
        });

    }
}
