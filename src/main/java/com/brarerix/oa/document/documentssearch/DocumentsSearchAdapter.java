/*
 * Binds each CatalogList to an item_documents row. The row shows the name with the current search
 * text colored, an icon chosen by type or file suffix, an info line built from size, user name and
 * creation time, and a divider hidden on the last row. The search text is fetched from the
 * activity on each bind, so rows rebound after a new query use the new text.
 */
package com.brarerix.oa.document.documentssearch;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.pdf.CatalogList;
import com.brarerix.oa.R;
import com.brarerix.upLoadFile.SelectFile;

import java.util.List;

public class DocumentsSearchAdapter extends BaseQuickAdapter<CatalogList, BaseViewHolder> {
    private DocumentsSearchActivity searchActivity;

    public DocumentsSearchAdapter(int layoutResId, List<CatalogList> data, DocumentsSearchActivity activity) {
        super(layoutResId, data);
        this.searchActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CatalogList item) {
        String searchContent = searchActivity.getSearchContent();
        String peerName = item.getName();
        // Only the first, case-sensitive occurrence is colored: name "plan-a-plan" with query
        // "plan" colors characters 0 to 3.
        int indexOf = peerName.indexOf(searchContent);
        if (indexOf == -1) {
            helper.setText(R.id.item_documents_name, peerName);
        } else {
            SpannableString spannableString = new SpannableString(peerName);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#328CFF")),
                    indexOf, indexOf + searchContent.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.item_documents_name, spannableString);

        }
        ImageView logo = helper.getView(R.id.item_documents_logo);
        if (item.getType() == 0) {
            // Type 0 rows use a fixed drawable level instead of the suffix-based file icon.
            logo.setImageLevel(8);
        } else {
            SelectFile.setFileLogoWithSuffixNameSingle(peerName, logo);
        }
        // The raw file synopsis value is formatted as a file size before it fills the info string.
        helper.setText(R.id.item_documents_introduce, mContext.getString(R.string.oa_documents_info, SelectFile.formatFileSize(item.getFileSynopsis()),
                item.getUserName(), item.getCreateTime()));
        // The last row hides its divider: with 5 items, position 4 gives 4 + 1 == 5.
        if (helper.getLayoutPosition() + 1 == getData().size()) {
            helper.setGone(R.id.item_documents_line, false);
        } else {
            helper.setVisible(R.id.item_documents_line, true);
        }
    }

}
