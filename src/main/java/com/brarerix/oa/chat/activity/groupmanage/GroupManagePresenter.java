/*
 * Each call sends an HTTP GET through HttpClient with a progress indicator. The response is parsed
 * into the type given by the TypeToken, and the outcome is reported back to the view. Both toggle
 * requests send the target state as "1" or "0". On success they report 1 with the requested state.
 * On failure they report 0 with the opposite state, so the view's switch returns to its earlier
 * position. Turning group attestation off first asks for confirmation in a warning dialog. Turning
 * it on sends the request straight away.
 */
package com.brarerix.oa.chat.activity.groupmanage;

import com.brarerix.base.WarnDialog;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.group.GroupMemberInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 群管理接口实现
 */
public class GroupManagePresenter extends BasePresenterImpl<GroupManageContract.View> implements GroupManageContract.Presenter {
    @Override
    public void getGroupManage(String groupId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<GroupMemberInfo>>>() {
                }.getType(),
                (request, response) -> {
                    mView.getGroupManageSuccess(response.getData());
                })
                .showProgress(mView.getContext())
                .url("https://oa-api.example/api-im/api/im/group/queryGroupAdminByGroupId").get(groupId);
    }

    @Override
    public void allShutUp(String groupId, boolean isChecked) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> {
                    // The response body is ignored. Any success callback counts as the mute change
                    // being applied.
                    mView.shutUpSuccess(1, isChecked);
                }).onFailure(failure -> {
            mView.shutUpSuccess(0, !isChecked);
        }).showProgress(mView.getContext())
                .url("https://oa-api.example/api-im/api/im/group/editGroupMuteStatus").get(groupId, isChecked ? "1" : "0");
    }

    @Override
    public void openGroupAttestation(String groupId, boolean isChecked) {
        // Only a request to turn attestation off needs confirmation. A request to turn it on skips
        // the dialog.
        if (!isChecked) {
            DialogUtils.showWarningDialog(mView.getContext(),
                    mView.getContext().getString(R.string.oa_close_group_attestation_hint),
                    mView.getContext().getString(R.string.cancel),
                    () -> {
                        // Cancel means no request is sent. The view gets 0 with true, which
                        // re-checks the switch that the tap had just unchecked.
                        mView.groupAttestationSuccess(0, !isChecked);
                    }, mView.getContext().getString(R.string.sure),
                    (WarnDialog.OnSureClickListener) () -> {
                        // Confirming sends the same request that turning attestation on uses, here
                        // with "0".
                        openAttestation(groupId, isChecked);
                    });
        } else {
            openAttestation(groupId, isChecked);
        }
    }

    private void openAttestation(String groupId, boolean isChecked) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> {
                    mView.groupAttestationSuccess(1, isChecked);
                }).onFailure(failure -> {
            // A failure reports 0 with the previous state, so the view puts the attestation switch
            // back and posts no event.
            mView.groupAttestationSuccess(0, !isChecked);
        }).showProgress(mView.getContext())
                .url("https://oa-api.example/api-im/api/im/group/editGroupCertificationStatus").get(groupId, isChecked ? "1" : "0");
    }
}
