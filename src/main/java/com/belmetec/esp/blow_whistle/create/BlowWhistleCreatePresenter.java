/*
 * Turns the new-matter screen's requests into HTTP calls and routes each parsed reply to the
 * matching view callback. Creation is the only path that branches. It first builds one request
 * object with its callback and progress dialog. It then picks the URL from the save flag, the item
 * id and the entrance. Finally it posts the same body to whichever URL was set.
 */
package com.belmetec.esp.blow_whistle.create;

import android.text.TextUtils;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.ProblemMatterDetailBean;
import com.belmetec.esp.blow_whistle.model.ProjectBean;
import com.belmetec.esp.blow_whistle.model.request.MatterCreateDTO;
import com.belmetec.esp.blow_whistle.model.request.MatterDraftDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BlowWhistleCreatePresenter extends BasePresenterImpl<BlowWhistleCreateContract.View> implements BlowWhistleCreateContract.Presenter {
    @Override
    public void requestDraftData(int status, String id, String idScene) {
        // The three arguments are wrapped in the draft body in the order received.
        MatterDraftDTO requestBean = new MatterDraftDTO(status, id, idScene);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ProblemMatterDetailBean>>() {
                        }.getType(),
                (request, response) -> mView.requestDraftDataSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url(EspUrl.PROBLEM_MATTER_DRAFT_DATA)
                .post(requestBean);
    }

    @Override
    public void requestProjectListByCompanyId(String id) {
        // The company id is appended as a path segment; for example, id 42 gives the project list
        // URL followed by /42.
        String url = EspUrl.MATTER_CONNECT_PROJECT_LIST + "/" + id;
        // No progress dialog is shown for this lookup, unlike the other two calls.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ProjectBean>>>() {
                        }.getType(),
                (request, response) -> mView.requestProjectListByCompanyIdSuccess(response.getData()))
                .url(url)
                .get();
    }

    @Override
    public void requestCreateMatter(MatterCreateDTO requestBean, int isSave, int entrance) {
        // The success callback captures isSave, so the view learns whether the returned id came
        // from a submit or from a draft save.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (request1, response) -> mView.requestCreateMatterSuccess(response.getData(), isSave))
                .showProgress(mView.getContext());
        //isSave：0：提交请求，1：存草稿
        if (isSave == 0) {
            // A non-empty item id means the matter already exists, so it goes to the edit URL
            // whatever the entrance; for example, an item id set together with entrance 4 still
            // edits.
            if (!TextUtils.isEmpty(requestBean.getItemId())) {
                request.url(EspUrl.PROBLEM_MATTER_EDIT_ITEM);
            } else if (entrance == 1) {
                //服务厅：委托专员接口
                request.url(EspUrl.PROBLEM_MATTER_SERVICE_COMMISSIONER_CREATE);
            } else if (entrance == 2 || entrance == 3) {
                //非服务厅专员录入服务成果
                request.url(EspUrl.PROBLEM_MATTER_ENTRY_SERVICE_RESULT);
            } else if (entrance == 4) {
                //提交整改新建事项
                request.url(EspUrl.PROBLEM_MATTER_SUBMIT_ADD_ITEM);
            } else {
                // Any entrance value not listed above, including 0, falls through to the plain
                // create URL.
                request.url(EspUrl.PROBLEM_MATTER_CREATE);
            }
        } else {
            //保存草稿箱
            request.url(EspUrl.PROBLEM_MATTER_DRAFT_SAVE);
        }
        // The same body is posted whichever URL was chosen; only the endpoint differs between
        // submit, edit and draft save.
        request.post(requestBean);
    }
}
