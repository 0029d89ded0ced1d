/*
 * Declares the MVP contract for the new-employee confirmation approval form. Presenter lists the
 * requests the screen can start: join dates, draft, last submission, image upload, custom
 * approvers, and save or submit. View lists the callbacks those requests report back through. The
 * submit flag given to uploadImage returns in uploadImageSuccess, so one upload path serves both a
 * draft save and a final submit.
 */
package com.brarerix.oa.approval.positive;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddPositiveDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftPositiveVO;
import com.brarerix.oa.model.result.approval.UserInfoDTO;

import java.util.List;

/**
 * @descride 新员工转正
 */
public class PositiveContract {
    /**
     * Each method starts an asynchronous request and returns nothing; results arrive later through
     * the matching View callback.
     */
    interface Presenter extends BasePresenter<View> {

        // 员工入职时间和转正时间
        void queryJoinDate();

        // 暂存草稿
        void queryDraft(String templateId, boolean customApprove);

        // 上一次提交的审批信息
        void queryLast(boolean customApprove);

        // 上传图片
        void uploadImage(boolean submit, List<ImageResultModel> imageResultModelList);

        // 动态获取审核人与抄送人
        void queryCustomReviewerAndRecipientsByTypeId(String templateId);

        // 保存数据
        void saveData(boolean submit, AddPositiveDTO addPositiveDTO);
    }

    /**
     * queryUserInfoSuccess can receive null, because the presenter sends null when the user-info
     * request fails, so implementers must handle a missing value.
     */
    interface View extends BaseView {

        // 获取用户信息
        void queryUserInfoSuccess(UserInfoDTO userInfoDTO);

        // 获取数据
        void queryDraftSuccess(DraftPositiveVO draftPositiveVO);

        // 上次提交信息
        void queryLastSuccess(ApprovesAndRecipientVO vo);

        // 上传图片成功
        void uploadImageSuccess(boolean submit,List<ImageResultModel> urlList);

        //保存数据成功
        void submitSuccess(String id);

        //查询自定义审核人和抄送人成功
        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo customApprovesAndRecipientVo);
    }
}
