/*
 * Posts the nickname change while a progress indicator shows, and calls the view's changeSuccess
 * from the success callback.
 */
package com.brarerix.oa.chat.activity.group_change_member_nickname;

import com.brarerix.base.network.HttpClient;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.group.ChangeGroupNicknameDTO;

public class GroupChangeMemberNicknamePresenter extends BasePresenterImpl<GroupChangeMemberNicknameContract.View> implements GroupChangeMemberNicknameContract.Presenter {
    @Override
    public void changeNickName(ChangeGroupNicknameDTO param) {
        // The response body is not read; reaching this callback alone counts as success.
        HttpClient.request(mView.getNetTag(), (request, baseResponse) -> mView.changeSuccess())
                .url("https://im-api.example/api-im/api/im/group/setMemberNickname")
                .showProgress(mView.getContext())
                .post(param);
    }
}
