/*
 * Binds each AttachmentModel to a list row that is either an add button or a file card. An item
 * with an empty absolute path is treated as the add slot: only the add image shows, and no text or
 * icon is set. Any other item shows the card with its original file name, a formatted size and an
 * icon chosen from the name's extension. Taps on the add and delete images are registered as child
 * clicks, so the hosting screen handles them through the adapter's child-click listener.
 */
package com.brarerix.crm.campaigns.campaigns_create;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.model.AttachmentModel;
import com.brarerix.upLoadFile.SelectFile;

public class AttachmentAdapter extends BaseQuickAdapter<AttachmentModel, BaseViewHolder> {

    public AttachmentAdapter() {
        // Every row inflates the same layout; convert switches between the add slot and the file
        // card by visibility alone.
        super(R.layout.follow_item_attachment);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentModel item) {
        if(item == null){
            return;
        }
        ConstraintLayout clAttachment = helper.getView(R.id.cl_attachment);
        ImageView imgLogo = helper.getView(R.id.img_logo);
        ImageView addImg = helper.getView(R.id.img_add);

        // Both views are set on every bind because rows are recycled and may have shown the other
        // state before.
        if(TextUtils.isEmpty(item.getAbsolutePath())) {
            addImg.setVisibility(View.VISIBLE);
            clAttachment.setVisibility(View.GONE);
        } else {
            addImg.setVisibility(View.GONE);
            clAttachment.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.img_add);
        helper.addOnClickListener(R.id.img_delete);

        if (TextUtils.isEmpty(item.getAbsolutePath())) {
            return;
        }
        helper.setText(R.id.tv_name, item.getOriginalFileName());
        helper.setText(R.id.tv_size, SelectFile.formatFileSize(item.getFileSize()));

        String originalFileName = item.getOriginalFileName();
        if (TextUtils.isEmpty(originalFileName)) {
            return;
        }
        // Matching is case-sensitive: "REPORT.PDF" matches no branch, and an unmatched extension
        // shows no icon.
        imgLogo.setImageDrawable(null);
        if (originalFileName.endsWith(".doc") || originalFileName.endsWith(".docx")){
            imgLogo.setImageResource(R.drawable.ic_office_word);
        } else if (originalFileName.endsWith(".xls") || originalFileName.endsWith(".xlsx")){
            imgLogo.setImageResource(R.drawable.ic_office_excel);
        } else if (originalFileName.endsWith(".ppt") || originalFileName.endsWith(".pptx")) {
            // Presentations show no icon
        } else if (originalFileName.endsWith(".pdf")) {
            imgLogo.setImageResource(R.drawable.ic_office_pdf);
        } else if (originalFileName.endsWith(".png") || originalFileName.endsWith(".jpg") || originalFileName.endsWith(".jpeg") ) {
            imgLogo.setImageResource(R.drawable.ic_office_tupian);
        }
    }
}
