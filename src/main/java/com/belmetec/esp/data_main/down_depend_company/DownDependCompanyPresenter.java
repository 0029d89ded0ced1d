/*
 * Builds and sends the company-list request: an HttpClient request tagged with the view's net tag,
 * parsed as a Response wrapping Object, pointed at an EspUrl endpoint and posted with data as its
 * body. The progress indicator is optional and uses the view's context.
 */
package com.belmetec.esp.data_main.down_depend_company;

import com.belmetec.esp.EspUrl;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class DownDependCompanyPresenter extends BasePresenterImpl<DownDependCompanyContract.View> implements DownDependCompanyContract.Presenter {

    @Override
    public void requestList(boolean isNeedProgress, Object data) {
        // mView must be non-null when this runs, since both the net tag and the progress context
        // come from it.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (call, response) -> {
        });

        request.url(EspUrl.BLOW_WHISTLE_DETAIL);
        if (isNeedProgress) {
            // Shown only when isNeedProgress is true; the post below happens either way.
            request.showProgress(mView.getContext());
        }
        request.post(data);
    }
}
