/*
 * Carries out the create-task contract over HTTP. Image and attachment uploads are delegated to
 * OAUtils, which hands the uploaded lists back to the view. Loading a task fetches it by id for
 * the current user. Saving posts the DTO to an add endpoint or an update endpoint depending on
 * whether it has an id. No failure handler is attached in this presenter, so a failed call
 * triggers no view callback here.
 */
package com.brarerix.oa.task.create_task;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.model.request.task.NewCreateTaskDTO;
import com.brarerix.oa.model.result.task.TaskDetailVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CreateTaskPresenter extends BasePresenterImpl<CreateTaskContract.View> implements CreateTaskContract.Presenter {

    @Override
    public void requestDetail(String taskId) {
        // The TypeToken keeps the generic Response<TaskDetailVO> type, so the response body is
        // parsed into a TaskDetailVO.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<TaskDetailVO>>() {
                }.getType(), (request, response) -> {
                    mView.requestDetailSuccess(response.getData());
                }
        )
                .url("https://api.task-service.example/api-task/v1/feign/oa/mission/queryMissionById")
                .showProgress(mView.getContext())
                .get(taskId, SharedUtils.getUserId());
    }

    @Override
    public void uploadImage(List<ImageResultModel> imageResultModelList) {
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), imageResultModelList, imageResultModels -> mView.uploadImageSuccess(imageResultModels));
    }

    @Override
    public void uploadAttachment(List<AttachmentFileModel> fileModelList) {
        // The constant 4 is passed to OAUtils.uploadAttachment unchanged together with the files.
        OAUtils.uploadAttachment(mView.getContext(), mView.getNetTag(), 4, fileModelList, attachmentFileModels -> mView.uploadAttachmentSuccess(attachmentFileModels));
    }

    @Override
    public void createTask(NewCreateTaskDTO createTaskDTO) {
        // The request is built before its endpoint is chosen, and the url must be set before post
        // is called below.
        Request request = HttpClient.request(mView.getNetTag(), (request1, response) -> {
                    mView.createTaskSuccess();
                }
        )
                .showProgress(mView.getContext());
        // A null id means a new task, while an existing id means the task already exists and is
        // updated in place.
        if (createTaskDTO.getId() == null) {//新建
            request.url("https://api.task-service.example/api-task/v1/feign/oa/mission/addMission");
        } else {//编辑
            request.url("https://api.task-service.example/api-task/v1/feign/oa/mission/updateMission");
        }
        request.post(createTaskDTO);
    }
}
