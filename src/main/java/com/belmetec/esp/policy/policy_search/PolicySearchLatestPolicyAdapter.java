/*
 * Binds the latest policies on the search page, showing only each item's title and reference
 * number, while the list screen adapter also shows matched content.
 */
package com.belmetec.esp.policy.policy_search;

import com.belmetec.esp.R;
import com.belmetec.esp.policy.model.PolicyListChildBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * desc   : 政策搜索 最新政策
 **/
public class PolicySearchLatestPolicyAdapter extends BaseQuickAdapter<PolicyListChildBean, BaseViewHolder> {

    public PolicySearchLatestPolicyAdapter() {
        super(R.layout.esp_item_policy_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, PolicyListChildBean item) {
        helper.setText(R.id.tv_title, item.getJournalismTitle());
        helper.setText(R.id.tv_number, item.getReferenceNumber());
    }
}
