/*
 * Binds each PreviewFile in a list row by loading its HTML into that row's WebView through
 * BaseUtils.loadRichTextWithImage, using the adapter's context.
 */
package com.brarerix.oa.document.filepreview;

import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.PreviewFile;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.oa.R;

import java.util.List;

public class FilePreviewAdapter extends BaseQuickAdapter<PreviewFile,BaseViewHolder> {
    public FilePreviewAdapter(int layoutResId, List<PreviewFile> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreviewFile item) {
        WebView webView = helper.getView(R.id.oa_item_file_preview_webView);
        BaseUtils.loadRichTextWithImage(mContext, webView, item.getFileHtml());

    }
}
