/*
 * Posts the study-file query to HOME_STUDY_FILE_LIST and passes the parsed StudyFileListVO, or a
 * failure signal, back to the view.
 */
package com.belmetec.esp.home.study_file_list;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.model.request.StudyFileListDTO;
import com.belmetec.esp.model.result.StudyFileListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class StudyFileListPresenter extends BasePresenterImpl<StudyFileListContract.View> implements StudyFileListContract.Presenter {
    @Override
    public void requestList(StudyFileListDTO dto) {
        // The TypeToken makes the client parse the body as Response<StudyFileListVO>. showProgress
        // gets the view's context. No refresh layout is passed, which is why the activity finishes
        // refresh and load-more itself in both callbacks.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<StudyFileListVO>>() {
                }.getType(),
                (request, response) -> mView.requestListSuccess(response.getData()))
                .onFailure(failure -> mView.requestListFailure())
                .url(EspUrl.HOME_STUDY_FILE_LIST)
                .showProgress(mView.getContext())
                .post(dto);
    }
}
