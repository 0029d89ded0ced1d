/*
 * Builds a Catalog paging request from the department id, page number, query text, a fixed page
 * size of 10 and the parent catalog id. It posts the request with a progress indicator, passing
 * the refresh layout along to post. The response data is handed unchanged to the view's
 * searchResult.
 */
package com.brarerix.oa.document.documentssearch;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.pdf.CatalogList;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.documents.Catalog;
import com.brarerix.oa.model.result.PagingBase;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DocumentsSearchPresenter extends BasePresenterImpl<DocumentsSearchContract.View> implements DocumentsSearchContract.Presenter {
    @Override
    public void search(int pageNum, String catalogId, String name, SmartRefreshLayout smartRefreshLayout) {
        Catalog catalog = new Catalog();
        // Long.parseLong throws NumberFormatException if the stored department id is not numeric,
        // so no request is sent.
        catalog.setDeptId(Long.parseLong(SharedUtils.getDepartmentId()));
        catalog.setPage(pageNum);
        catalog.setName(name);
        catalog.setPageSize(10);
        catalog.setPid(catalogId);
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PagingBase<CatalogList>>>() {}.getType(),
                (request, response) -> {
                    // The response data is passed on even when it is null, which the activity
                    // treats as no further pages.
                    mView.searchResult(response.getData());
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-document-preview/api/v1/document/preview/folderOperation/documentAll")
                .post(catalog, smartRefreshLayout);
    }
}
