/*
 * Pairs the preview's view callback, which is told that a delete succeeded along with the entry's
 * position, with the presenter call that performs the delete.
 */
package com.brarerix.oa.document.pdfview;

import com.brarerix.base.pdf.CatalogList;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PdfPreviewContract {


    public interface View extends BaseView {
        void delSuccess(int position);
    }

    public interface Presenter extends BasePresenter<PdfPreviewContract.View> {
        void delFile(int position, CatalogList bean);
    }
}
