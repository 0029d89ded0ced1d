/*
 * Binds each PolicyListFYBean into one list row, filling the title, the category tag and the
 * publish time. The tag view is hidden when there is no category text.
 */
package com.belmetec.esp.policy.policy_info;

import android.text.TextUtils;

import com.belmetec.esp.R;
import com.belmetec.esp.policy.model.PolicyListFYBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PolicyInfoAdapter extends BaseQuickAdapter<PolicyListFYBean, BaseViewHolder> {

    public PolicyInfoAdapter() {
        super(R.layout.esp_item_home_policy_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, PolicyListFYBean item) {
        helper.setText(R.id.tv_policy_title, item.getTitle());
        helper.setText(R.id.tv_tag, item.getCategoryDesc());
        // In BaseQuickAdapter, setGone shows the view when its flag is true, so the tag appears
        // only when the description is non-empty.
        helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(item.getCategoryDesc()));
        // The publish time is set when present; otherwise the view is cleared.
        if (!TextUtils.isEmpty(item.getPublishTime())) {
            helper.setText(R.id.tv_create_time, item.getPublishTime());
        } else {
            // Rows are recycled, so without clearing, a previous item's time would stay visible.
            helper.setText(R.id.tv_create_time, "");
        }
    }


}
