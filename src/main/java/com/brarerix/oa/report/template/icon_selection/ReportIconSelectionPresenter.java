/*
 * Fetches the icon list with a GET request tagged with the view's network tag, showing progress on
 * the view's context, and passes the parsed list to the view.
 */
package com.brarerix.oa.report.template.icon_selection;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.ReportIconSelectionModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ReportIconSelectionPresenter extends BasePresenterImpl<ReportIconSelectionContract.View> implements ReportIconSelectionContract.Presenter{

    @Override
    public void getIcon() {
        // An anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise drop, so Gson can parse the body into a Response of model lists.
        Type type = new TypeToken<Response<List<ReportIconSelectionModel>>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type, (req, rsp) -> {
            List<ReportIconSelectionModel> iconList = rsp.getData();
            // A null or empty payload is replaced by a fresh empty list, so the view never
            // receives null.
            if (CollectionUtils.isEmpty(iconList)) {
                iconList = new ArrayList<ReportIconSelectionModel>();
            }
            mView.getIcon(iconList);
        })
                .url("https://api.example/api-report/v1/oa/report/Template/getIcon")
                .showProgress(mView.getContext())
                .get();
    }
}
