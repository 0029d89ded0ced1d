/*
 * Binds each ClueListBean to a thread_record_item row, showing the clue name, status, contact name
 * and phone, the joining user's name through CRMUtils.setText, and that user's avatar loaded
 * through Fresco.
 */
package com.brarerix.crm.thread.thread_record;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class ThreadRecordAdapter extends BaseQuickAdapter<ClueListBean, BaseViewHolder> {

    public ThreadRecordAdapter() {
        // Every row uses this layout; the empty view is attached by the activity rather than here.
        super(R.layout.thread_record_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClueListBean item) {
        TextView company_name = helper.getView(R.id.company_name);
        TextView type = helper.getView(R.id.type);
        TextView contacts_name = helper.getView(R.id.contacts_name);
        TextView phone_number = helper.getView(R.id.phone_number);
        TextView name = helper.getView(R.id.name);
        SimpleDraweeView img_head = helper.getView(R.id.img_head);

        CRMUtils.setText(company_name, item.getClueName());
        CRMUtils.setText(type, item.getClueStatusName());
        CRMUtils.setText(contacts_name, item.getContactsName());
        CRMUtils.setText(phone_number, item.getContactsPhone());
        CRMUtils.setText(name, item.getJoinUserName());
        FrescoUtil.loadImage(img_head, item.getJoinUserHeadUrl());

    }
}
