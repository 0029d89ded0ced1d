/*
 * MVP contract between the documents-management screen and its presenter. Presenter holds the
 * requests the screen makes, and View holds the callbacks that return list pages, capacity,
 * create, rename, delete and upload outcomes, and move or folder-edit navigation. Row positions
 * travel through these calls unchanged so that results can be applied to the right list row.
 */
package com.brarerix.oa.document.documentsmanagement;

import com.brarerix.base.pdf.CatalogList;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.PagingBase;
import com.brarerix.oa.model.result.documents.AllCapacity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;

public class DocumentsManagementContract {
    interface View extends BaseView {
        void delSuccess(int position);

        void reNameSuccess(int position, CatalogList bean);

        /**
         * position is the create-menu index from 0 to 2, and type is passed on as the folder
         * screen's title.
         */
        void newCreateCallBack(String type, int position);

        void createSuccess();

        void move(int position, String file_name, CatalogList bean);

        void upLoadSuccess();

        void getCatalogListSuccess(PagingBase pagingBase);

        void checkSurplusCapacitySuccess(AllCapacity bean);

        void compileFolder(int position, CatalogList list);
    }

    interface Presenter extends BasePresenter<View> {
        void del(int position, CatalogList bean);

        void newCreate(android.view.View view);

        void createFolder(String hierarchy, String pId, String content);

        void checkMore(String catalogId, String title, int adapterPosition, CatalogList bean, android.view.View view);

        void upLoadFile(String title, String catalogId, String hierarchy, File file);

        /**
         * The caller passes its current page number; page 1 means the rows are to be replaced.
         */
        void getCatalogList(SmartRefreshLayout smartRefreshLayout, int pageNum, String catalogId);

        void checkSurplusCapacity();
    }
}
