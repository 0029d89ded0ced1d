/*
 * Pairs one request with its two view callbacks: the presenter's getTemplateList pages through
 * templates and answers through templateListonSuccess on success or requestListFailure on failure.
 */
package com.brarerix.pes.data_provide.create_type;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.pes.model.request.TemplateListDTO;
import com.brarerix.pes.model.result.TemplateListVO;

public class CreateDataProvideTypeContract {
    interface View extends BaseView {
        //请求模板
        void templateListonSuccess(TemplateListVO templateListVO);

        void requestListFailure();

    }

    interface Presenter extends BasePresenter<View> {

        //请求模板
        void getTemplateList(boolean isShowProgress, TemplateListDTO dto);
    }
}
