/*
 * Binds attachment rows in a list. A non-null ImageResultModel item with no absolute path is shown
 * as an add button; otherwise it is shown as a file card with its name, a formatted size and an
 * icon picked from the file-name extension. Clicks on the add and delete views are registered for
 * each non-null item, so the adapter's owner handles them through BaseQuickAdapter's child-click
 * callbacks.
 */
package com.brarerix.crm.cost.cost_create;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.crm.R;
import com.brarerix.upLoadFile.SelectFile;

public class AttachmentAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {

    public AttachmentAdapter() {
        super(R.layout.follow_item_attachment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageResultModel item) {
        if (item == null) {
            return;
        }
        ConstraintLayout clAttachment = helper.getView(R.id.cl_attachment);
        ImageView imgLogo = helper.getView(R.id.img_logo);
        // The icon is cleared first because row views are reused; otherwise a name matching no
        // extension, or a presentation, would keep an earlier row's icon.
        imgLogo.setImageDrawable(null);
        ImageView imgAdd = helper.getView(R.id.img_add);
        // An empty absolute path marks the placeholder slot that offers adding a file.
        if (TextUtils.isEmpty(item.getAbsolutePath())) {
            imgAdd.setVisibility(View.VISIBLE);
            clAttachment.setVisibility(View.GONE);
        } else {
            imgAdd.setVisibility(View.GONE);
            clAttachment.setVisibility(View.VISIBLE);
        }
        // Both listeners are registered before the early return, so the add button also works on
        // the placeholder row.
        helper.addOnClickListener(R.id.img_add);
        helper.addOnClickListener(R.id.img_delete);
        if (TextUtils.isEmpty(item.getAbsolutePath())) {
            return;
        }
        helper.setText(R.id.tv_name, item.getOriginalFileName());
        helper.setText(R.id.tv_size, SelectFile.formatFileSize(item.getFileSize()));
        // The extension test runs on the whole original name and is case-sensitive, so
        // "REPORT.PDF" matches no branch and shows no icon.
        String suffix = item.getOriginalFileName();
        if (TextUtils.isEmpty(suffix)) {
            return;
        }
        if (suffix.endsWith(".doc") || suffix.endsWith(".docx")) {
            imgLogo.setImageResource(R.drawable.ic_office_word);
        } else if (suffix.endsWith(".xls") || suffix.endsWith(".xlsx")) {
            imgLogo.setImageResource(R.drawable.ic_office_excel);
        } else if (suffix.endsWith(".ppt") || suffix.endsWith(".pptx")) {
            // presentations show no icon
        } else if (suffix.endsWith(".pdf")) {
            imgLogo.setImageResource(R.drawable.ic_office_pdf);
        } else if (suffix.endsWith(".png") || suffix.endsWith(".jpg") || suffix.endsWith(".jpeg")) {
            imgLogo.setImageResource(R.drawable.ic_office_tupian);
        }
    }
}
