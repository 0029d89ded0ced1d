/*
 * Runs the two network steps of the team info form. uploadFirmLogo wraps the local path in a
 * FileModel and uploads it as a DOCUMENT file, handing the returned path to the view. commit posts
 * the certification bean with a progress indicator and reports success to the view, which then
 * returns its result and closes.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.fill_team_info;

import android.text.TextUtils;

import com.brarerix.base.model.FileModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.firm.model.result.TeamCertificationInfoBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class FillTeamInfoPresenter extends BasePresenterImpl<FillTeamInfoContract.View> implements
        FillTeamInfoContract.Presenter {

    @Override
    public void uploadFirmLogo(String sourcePath) {
        FileModel input = new FileModel();
        input.setAbsolutePath(sourcePath);
        BaseUtils.uploadSingleFile(mView.getContext(), mView.getNetTag(), "DOCUMENT", input, (result) -> {
            // An empty returned path calls nothing on the view, so the commit step does not start.
            if (!TextUtils.isEmpty(result.getAbsolutePath())) {
                mView.uploadFirmLogoSuccess(result.getAbsolutePath());
            }
        });
    }

    @Override
    public void commit(TeamCertificationInfoBean input) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (request, result) -> {
                    mView.commitSuccess();
                })
                .url("https://api.example/api-sso/api/team/prove/saveOrUpdate")
                .showProgress(mView.getContext())
                .post(input);
    }
}
