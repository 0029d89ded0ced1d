/*
 * Pairs the preview screen's requests with their callbacks: a preview page request answers with
 * filePreviewSuccess, and a delete answers with delSuccess carrying the same position. Saving a
 * download record has no view callback.
 */
package com.brarerix.oa.document.filepreview;

import com.brarerix.base.model.BasePreview;
import com.brarerix.base.model.PreviewFile;
import com.brarerix.base.pdf.CatalogList;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FilePreviewContract {

    interface Presenter extends BasePresenter<View> {
        void filePreview(int page, String fileId, String fileType);
        void delFile(int position,CatalogList catalogList);
        void saveDownLoadRecord(String fileName);
    }

    interface View extends BaseView {
        void filePreviewSuccess(BasePreview<PreviewFile> baseList);
        void delSuccess(int position);

    }
}
