/*
 * Binds each keyword string to its grid cell text; the search activity supplies the fixed keywords
 * and handles taps.
 */
package com.belmetec.esp.policy.policy_search;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * desc   : 政策搜索关键字
 **/
public class PolicySearchKeywordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PolicySearchKeywordAdapter() {
        super(R.layout.esp_item_policy_search_keyword);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_keyword, item);
    }
}
