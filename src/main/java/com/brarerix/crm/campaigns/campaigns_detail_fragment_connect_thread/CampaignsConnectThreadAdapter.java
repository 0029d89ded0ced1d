/*
 * Shows one linked-thread row per CampaignsConnectThreadListBean in the thread_manager_item
 * layout. BaseQuickAdapter calls convert for each position, and convert looks up six text views
 * and an avatar view by id and fills them from the bean's getters. Text is set through
 * CRMUtils.setText and the avatar URL goes through FrescoUtil.loadImage, so their handling of null
 * or empty values applies here.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_connect_thread;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectThreadListBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class CampaignsConnectThreadAdapter extends BaseQuickAdapter<CampaignsConnectThreadListBean, BaseViewHolder> {

    public CampaignsConnectThreadAdapter() {
        super(R.layout.thread_manager_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampaignsConnectThreadListBean item) {
        // The setText calls below decide which value goes in which id: clue_name gets the clue
        // name, name gets the joined user's name, and tv_last_follow gets the last follow time.
        TextView tvId  = helper.getView(R.id.clue_name);
        TextView tvStatus = helper.getView(R.id.type);
        TextView tvContactsName = helper.getView(R.id.contacts_name);
        TextView tvPhoneNum = helper.getView(R.id.phone_number);
        TextView tvTime = helper.getView(R.id.tv_last_follow);
        TextView tvLastMessage = helper.getView(R.id.name);
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);

        CRMUtils.setText(tvId, item.getClueName());
        CRMUtils.setText(tvStatus, item.getClueStatusName());
        CRMUtils.setText(tvContactsName, item.getContactsName());
        CRMUtils.setText(tvPhoneNum, item.getContactsPhone());
        CRMUtils.setText(tvLastMessage, item.getJoinUserName());
        CRMUtils.setText(tvTime, item.getLastFollowTime());
        FrescoUtil.loadImage(imgHead,item.getJoinUserHeadUrl());
    }
}
