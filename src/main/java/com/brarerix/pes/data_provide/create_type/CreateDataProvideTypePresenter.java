/*
 * Fetches one page of templates with a GET and hands the decoded data to the view. On failure it
 * calls requestListFailure, so the fragment can stop its indicators and roll back its page.
 */
package com.brarerix.pes.data_provide.create_type;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.pes.model.request.TemplateListDTO;
import com.brarerix.pes.model.result.TemplateListVO;
import com.google.gson.reflect.TypeToken;

public class CreateDataProvideTypePresenter extends BasePresenterImpl<CreateDataProvideTypeContract.View> implements CreateDataProvideTypeContract.Presenter {
    @Override
    public void getTemplateList(boolean isShowProgress, TemplateListDTO dto) {
        // The view receives response.getData() unchanged. Failures reach requestListFailure.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<TemplateListVO>>() {
                }.getType(),
                new OnSuccessListener<Response<TemplateListVO>>() {
                    @Override
                    public void success(Request request, Response<TemplateListVO> response) {
                        mView.templateListonSuccess(response.getData());
                    }
                }).onFailure(failure -> mView.requestListFailure());
        // The progress indicator is shown only when asked for. The fragment asks for it on its
        // first load only.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // The path is type/page/pageSize. For example, type 2, page 3 and pageSize 10 give
        // "2/3/10".
        request.url("https://bi-api.example/api-bi/report/templateList")
                .get(dto.getType() + "/" + dto.getPage() + "/" + dto.getPageSize());
    }
}
