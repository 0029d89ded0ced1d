/*
 * Binds ClueListBean items to rows of thread_manager_item. Each row shows the clue name, contact
 * name and phone, last follow time, and the original owner's name and head image.
 */
package com.brarerix.crm.thread_pool.thread_pool_manager;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class ThreadPoolAdapter extends BaseQuickAdapter<ClueListBean, BaseViewHolder> {

    public ThreadPoolAdapter() {
        super(R.layout.thread_manager_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClueListBean item) {
        // The flag is false only for the first row: position 0 passes false, positions 1 and above
        // pass true.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() == 0 ? false : true);

        TextView clueName = helper.getView(R.id.clue_name);
        TextView type = helper.getView(R.id.type);
        TextView contactsName = helper.getView(R.id.contacts_name);
        TextView phoneNumber = helper.getView(R.id.phone_number);
        TextView lastFollow = helper.getView(R.id.tv_last_follow);
        TextView tvBelongToDescPre = helper.getView(R.id.tv_belong_to_desc_pre);
        TextView tvBelongToName = helper.getView(R.id.name);
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);

        CRMUtils.setText(clueName, item.getClueName());
        // INVISIBLE hides the type label but keeps its space, so the other views in the row stay
        // where they are.
        type.setVisibility(View.INVISIBLE);
        CRMUtils.setText(contactsName, item.getContactsName());
        CRMUtils.setText(phoneNumber, item.getContactsPhone());
        // Fixed prefix label placed before the owner name on every row.
        CRMUtils.setText(tvBelongToDescPre, "原归属人:");
        CRMUtils.setText(tvBelongToName, item.getClueBelongtoName());
        CRMUtils.setText(lastFollow, item.getLastFollowTime());
        // The head image is loaded from the owner's URL through FrescoUtil into the
        // SimpleDraweeView.
        FrescoUtil.loadImage(imgHead, item.getClueBelongtoHeadURL());
    }
}
