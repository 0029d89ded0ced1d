/*
 * Binds the follow-up entries of a single day, one row per DynamicVosBean, as the nested list
 * inside each FollowRecordAdapter row.
 */
package com.brarerix.crm.contacts.follow_records;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.contacts.model.result.DynamicVosBean;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 跟进记录天汇总的adapter
 */
public class FollowDayRecordAdapter extends BaseQuickAdapter<DynamicVosBean, BaseViewHolder> {

    public FollowDayRecordAdapter() {
        super(R.layout.contacts_trends_day_item);
    }

    /**
     * Looks up the row's views on every bind and fills them. Fresco loads the avatar from the
     * user's head URL, and the name, job, content, keyword and creation time go through
     * CRMUtils.setText.
     */
    @Override
    protected void convert(BaseViewHolder helper, DynamicVosBean data) {
        SimpleDraweeView imageView = helper.getView(R.id.img_head);
        TextView mName = helper.getView(R.id.name);
        TextView mJob = helper.getView(R.id.job);
        TextView mContent = helper.getView(R.id.content);
        TextView mType = helper.getView(R.id.type);
        TextView mTime = helper.getView(R.id.time);
        FrescoUtil.loadImage(imageView, data.getUserHeadUrl());
        CRMUtils.setText(mName, data.getUserName());
        CRMUtils.setText(mJob, data.getUserJob());
        CRMUtils.setText(mContent, data.getContent());
        CRMUtils.setText(mType, data.getDynamicKeywords());
        CRMUtils.setText(mTime, data.getCreateTime());
    }
}
