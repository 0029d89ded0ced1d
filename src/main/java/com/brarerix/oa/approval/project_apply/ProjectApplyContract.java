package com.brarerix.oa.approval.project_apply;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddProjectApplyDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftProjectApplyVO;

import java.util.List;

/**
 * Contract between the project apply screen and its presenter.
 */
public class ProjectApplyContract {
    interface View extends BaseView {
        /**
         * 草稿数据查询结果
         * @param result
         */
        void queryDraftSuccess(DraftProjectApplyVO result);

        /**
         * 查询上一次数据结果
         * @param vo
         */
        void queryLastSuccess(ApprovesAndRecipientVO vo);

        /**
         * Called after images upload. submit echoes the flag given to uploadImage, and imageList
         * is the uploaded result.
         */
        void uploadImageSuccess(boolean submit, List<ImageResultModel> imageList);

        /**
         * 提交或保存成功
         * @param result
         */
        void submitSuccess(String result);

        /**
         * 查询配置的审核人和抄送人结果
         * @param vo
         */
        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo);

    }

    /**
     * The screen calls uploadImage first; saveData is reached through the view after images and
     * attachments are uploaded.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 查询草稿数据
         * @param typeId 类型id
         * @param customApprove 是否是自定义审核人和抄送人
         */
        void queryDraft(String typeId, boolean customApprove);

        /**
         * 查询最近一次数据
         * @param customApprove 是否是自定义审核人和抄送人
         */
        void queryLast(boolean customApprove);

        /**
         * 上传图片
         * @param submit 是否是提交 还是保存  true 是提交
         * @param imageList
         */
        void uploadImage(boolean submit, List<ImageResultModel> imageList);

        /**
         * 保存数据
         * @param submit 是否是提交 还是保存  true 是提交
         * @param dto 要保存的数据
         */
        void saveData(boolean submit, AddProjectApplyDTO dto);

        /**
         * 查询审核人和抄送人配置情况
         * @param typeId
         */
        void queryCustomReviewerAndRecipientsByTypeId(String typeId);
    }
}
