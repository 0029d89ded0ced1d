/*
 * Quick-adapter for PreviewFile rows using the layout passed to the constructor. convert binds
 * nothing, so each row shows the inflated layout as it is.
 */
package com.brarerix.oa.document.pdfview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.PreviewFile;

import java.util.List;

public class PdfPreviewAdapter extends BaseQuickAdapter<PreviewFile, BaseViewHolder> {
    public PdfPreviewAdapter(int layoutResId, List<PreviewFile> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreviewFile item) {

    }
}
