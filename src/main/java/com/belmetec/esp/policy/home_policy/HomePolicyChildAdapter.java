/*
 * Binds one policy row: the title, an optional tag, the creation date and a cover image loaded
 * through Fresco. Every view is set on each bind, including the empty cases, so a recycled row
 * never shows values left over from an earlier item.
 */
package com.belmetec.esp.policy.home_policy;

import android.text.TextUtils;

import com.belmetec.esp.R;
import com.belmetec.esp.policy.model.PolicyListChildBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import org.apache.commons.collections.CollectionUtils;

public class HomePolicyChildAdapter extends BaseQuickAdapter<PolicyListChildBean, BaseViewHolder> {

    public HomePolicyChildAdapter() {
        super(R.layout.esp_item_home_policy_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, PolicyListChildBean item) {
        helper.setText(R.id.tv_policy_title, item.getJournalismTitle());
        helper.setText(R.id.tv_tag, item.getOptionTypeTitle());
        // setGone with true keeps the view visible, so the tag shows only when its text is
        // non-empty.
        helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(item.getOptionTypeTitle()));

        if (!TextUtils.isEmpty(item.getCreateTime())) {
            // Reformats a yyyy-MM-dd HH:mm timestamp as yyyy/MM/dd, dropping the time of day.
            String time = DateSelectUtils.format2format(item.getCreateTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd");
            helper.setText(R.id.tv_create_time, time);
        } else {
            helper.setText(R.id.tv_create_time, "");
        }

        // Only the first cover image is shown. A null or empty cover list clears the image.
        if (CollectionUtils.isNotEmpty(item.getJournalismCover())) {
            SimpleDraweeView logo = helper.getView(R.id.iv_logo);
            FrescoUtil.loadImage(logo, item.getJournalismCover().get(0).getAbsolutePath());
        } else {
            SimpleDraweeView logo = helper.getView(R.id.iv_logo);
            logo.setImageURI((String) null);
        }
    }
}
