/*
 * Turns each settings action into one HttpClient request tagged with the view's net tag, and
 * passes the response data to the matching view callback. The team info, upload, expiry, revoke
 * and force requests show a progress dialog; the save request does not. The expiry, revoke and
 * force callbacks run only when the response code is 200, and only the expiry query registers a
 * failure handler.
 */
package com.brarerix.common.address.addressmoresetting;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.UpdateTeamInfoRequest;
import com.brarerix.common.model.result.TeamInfoResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AddressMoreSettingPresenter extends BasePresenterImpl< AddressMoreSettingContract.View > implements AddressMoreSettingContract.Presenter {

    @Override
    public void getTeamInfoByTeamInfoId(String companyId) {
        HttpClient.request(mView.getNetTag(), new TypeToken< Response< TeamInfoResult > >() {
        }.getType(), (request, response) -> {
            // The raw response data goes to the view with no null check.
            mView.getTeamInfoByTeamInfoId(response.getData());
        })
                .url("https://gateway.example/api-sso/v1/organization/team")
                .showProgress(mView.getContext())
                .get(companyId);
    }

    @Override
    public void updateTeamInfoApp(UpdateTeamInfoRequest result) {
        // No progress dialog is shown here; the view closes itself once the callback runs.
        HttpClient.request(mView.getNetTag(), new TypeToken< Response< Object > >() {
        }.getType(), (request, response) -> {
            mView.updateTeamInfoApp(response.getData());
        })
                .url("https://gateway.example/api-sso/v1/organization/team/setTeamOtherInfo")
                .post(result);
    }

    @Override
    public void upLoadFile(String filePath) {
        HttpClient.<List<ImageResultModel>>request(mView.getNetTag(), new TypeToken< Response< List< ImageResultModel > > >() {
        }.getType(), (request, response) -> {
            // Only the first returned file is used; an empty or null list means no view callback,
            // so the save does not happen.
            if (CollectionUtils.isNotEmpty(response.getData())) {
                mView.upLoadFile(response.getData().get(0).getAbsolutePath());
            }
        })
                .url("https://gateway.example/api-sso/api/upload/batch")
                .file(filePath)
                .showProgress(mView.getContext())
                .param("fileType", "DOCUMENT")
                .uploadFile();
    }

    @Override
    public void queryExpTime(String companyId) {
        // Failures are passed to queryTimeFailure, which lets the view hide the dissolution
        // controls for the permission code.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>(){}.getType(),
                (request, response) -> {
                    // Non-200 codes are dropped silently, leaving the current dissolution layout
                    // as it was.
                    if (response.getCode() == 200) {
                        mView.queryTimeSuccess(response.getData());
                    }
        }).onFailure(httpFailure -> mView.queryTimeFailure(httpFailure))
                .url("https://gateway.example/api-sso/v1/team/queryDsissolutionTeamExpirationTime")
                .showProgress(mView.getContext())
                .get(companyId);
    }

    @Override
    public void revokeDissolutionTeam(String teamId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(),
                (request, response) -> {
                    // The view re-queries the expiry time from revokeSuccess, so this callback
                    // only needs to signal success.
                    if (response.getCode() == 200) {
                        mView.revokeSuccess();
                    }
                })
                .url("https://gateway.example/api-sso/v1/team/revocationDissolutionTeam")
                .showProgress(mView.getContext())
                .get(teamId);
    }

    @Override
    public void forceDissolutionTeam(String teamId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>(){}.getType(),
                (request, response) -> {
                    if (response.getCode() == 200) {
                        // The response data is the team id the view stores as the new company id.
                        mView.forceSuccess(response.getData());
                    }
                })
                .url("https://gateway.example/api-sso/v1/team/involuntaryDissolutionTeam")
                .showProgress(mView.getContext())
                .get(teamId);
    }
}
