/*
 * Binds each HomePolicyListVO as a card that shows its category title, a view-all control whose
 * clicks go to the adapter's child click listener, and a nested list of policies. Each bind builds
 * a new child adapter and layout manager for the inner RecyclerView. A tap on an inner row opens
 * EspWebViewActivity with the detail page for that row's id.
 */
package com.belmetec.esp.policy.home_policy;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belmetec.esp.R;
import com.belmetec.esp.policy.model.HomePolicyListVO;
import com.belmetec.esp.repository.repository_detail.EspWebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.network.SystemConfig;

import org.apache.commons.collections.CollectionUtils;

public class HomePolicyAdapter extends BaseQuickAdapter<HomePolicyListVO, BaseViewHolder> {

    public HomePolicyAdapter() {
        super(R.layout.esp_item_home_policy_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePolicyListVO item) {

        helper.setText(R.id.tv_policy_sort_title, item.getOptionTypeStr());
        helper.addOnClickListener(R.id.rl_view_all);

        RecyclerView rvChild = helper.getView(R.id.rv_child);

        // A new child adapter on every bind means a recycled card never keeps the rows or click
        // handler of the card it showed before.
        HomePolicyChildAdapter child = new HomePolicyChildAdapter();
        rvChild.setLayoutManager(new LinearLayoutManager(mContext));
        rvChild.setAdapter(child);
        // When the list is null or empty, setNewData is skipped and the new child adapter stays
        // empty.
        if (CollectionUtils.isNotEmpty(item.getList())) {
            child.setNewData(item.getList());
        }

        child.setOnItemClickListener((adapter, view, position) -> {
            String itemId = child.getData().get(position).getId();
            // The id is appended to the web view base URL, as in base/policyDetail?id=42 for an id
            // of 42.
            String url = String.format("%s/policyDetail?id=%s", SystemConfig.CURRENT_URL_WEB_VIEW, itemId);

            Intent i = new Intent(mContext, EspWebViewActivity.class);
            i.putExtra("title", "政策详情");
            i.putExtra("url", url);
            mContext.startActivity(i);
        });

    }
}
