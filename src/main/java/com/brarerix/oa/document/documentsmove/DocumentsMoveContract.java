/*
 * Declares the move screen's view and presenter. The presenter loads the candidate folder tree and
 * confirms moving either a folder or a file, with an extra folder name for files. The view
 * receives the loaded list and then the moved result.
 */
package com.brarerix.oa.document.documentsmove;

import com.brarerix.base.pdf.CatalogList;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.documents.QueryRemovableCatalogResult;

import java.util.List;

public class DocumentsMoveContract {
    interface View extends BaseView {
        /**
         * 查询成功，刷新列表
         */
        void querySuccess(List<QueryRemovableCatalogResult> list);

        /**
         * 移动成功
         */
        void moveSuccess(QueryRemovableCatalogResult catalog);
    }

    interface Presenter extends BasePresenter<View> {
        //查询文件夹
        void queryRemovableCatalog();

        //确认移动文件夹
        void confirmMoveFolder(CatalogList list, QueryRemovableCatalogResult result);

        //确认移动文件
        void confirmMoveFile(String folderName,CatalogList list, QueryRemovableCatalogResult result);
    }
}
