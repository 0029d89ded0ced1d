/*
 * Defines the create/edit task flow. The presenter can load an existing task, upload images and
 * attachments, and save the task. Each call has a matching success callback on the view that
 * carries its result. No failure callbacks are declared, so the view learns only of successes.
 */
package com.brarerix.oa.task.create_task;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.task.NewCreateTaskDTO;
import com.brarerix.oa.model.result.task.TaskDetailVO;

import java.util.List;

public class CreateTaskContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Used when editing, to fill the form from the stored task.
         */
        void requestDetail(String taskId);

        void uploadImage(List<ImageResultModel> imageResultModelList);

        void uploadAttachment(List<AttachmentFileModel> fileModelList);

        /**
         * The same call saves both new tasks and edits, depending on the DTO's id.
         */
        void createTask(NewCreateTaskDTO createTaskDTO);
    }

    interface View extends BaseView {
        void requestDetailSuccess(TaskDetailVO taskDetailVO);

        void uploadImageSuccess(List<ImageResultModel> imageResultModelList);

        void uploadAttachmentSuccess(List<AttachmentFileModel> fileModelList);

        void createTaskSuccess();
    }
}
