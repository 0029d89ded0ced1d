/*
 * Binds each MailboxResult to one sent row. The selection marker follows status, the name comes
 * from Utils.getReceiveUserName applied to the receive field, and the date and subject fill the
 * other views. Unlike the inbox row, there is no read marker.
 */
package com.evlelor.fragment.sent;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.evlelor.R;
import com.evlelor.Utils;
import com.evlelor.model.Result.MailboxResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SentAdapter extends BaseQuickAdapter<MailboxResult, BaseViewHolder> {

    SentAdapter(int layoutId, @Nullable List<MailboxResult> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MailboxResult item) {

        // Status 0 hides the marker. Status 1 or 2 shows it with that value as the image level, so
        // one drawable can draw both unselected and selected rows.
        ImageView imageView = helper.getView(R.id.item_send_selectStatus);
        int status = item.getStatus();
        if (status == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageLevel(status);
        }

        helper.setText(R.id.item_send_userName, Utils.getReceiveUserName(item.getReceive()))
                .setText(R.id.item_send_time, item.getSentDate())
                .setText(R.id.item_send_mailboxTitle, item.getEmailSubject());

        //加载头像图片
        SimpleDraweeView personHeaderImg = helper.getView(R.id.item_send_userLogo);
        FrescoUtil.loadImage(personHeaderImg, null);
    }
}
