/*
 * Binds each clue row to thread_manager_item: clue name, status name, contact name and phone,
 * owner name and last follow time, plus the owner's avatar loaded through FrescoUtil.
 */
package com.brarerix.crm.record.thread;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.add_record.ThreadAddRecordVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class ThreadRecordAdapter extends BaseQuickAdapter<ThreadAddRecordVO.ListEntity, BaseViewHolder> {

    public ThreadRecordAdapter() {
        super(R.layout.thread_manager_item);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ThreadAddRecordVO.ListEntity bean) {
        // setGone shows view_top when the flag is true, so it is hidden on the row at position 0
        // and shown above every later row; ThreadRecordActivity adds no header, so position 0 is
        // the first clue.
        baseViewHolder.setGone(R.id.view_top,baseViewHolder.getAdapterPosition()!=0);
        TextView tvClueName = baseViewHolder.getView(R.id.clue_name);
        TextView tvClueType = baseViewHolder.getView(R.id.type);
        TextView tvContactsName = baseViewHolder.getView(R.id.contacts_name);
        TextView tvContactsPhone = baseViewHolder.getView(R.id.phone_number);
        TextView tv_last_follow = baseViewHolder.getView(R.id.tv_last_follow);
        TextView tvUserName = baseViewHolder.getView(R.id.name);
        SimpleDraweeView mImgHead = baseViewHolder.getView(R.id.img_head);


        CRMUtils.setText(tvClueName,bean.getClueName());
        CRMUtils.setText(tvClueType,bean.getClueStatusName());
        CRMUtils.setText(tvContactsName,bean.getContactsName());
        CRMUtils.setText(tvContactsPhone,bean.getContactsPhone());
        CRMUtils.setText(tvUserName,bean.getUserName());
        CRMUtils.setText(tv_last_follow,bean.getLastFollowTime());
        FrescoUtil.loadImage(mImgHead,bean.getUserHeadUrl());
    }
}
