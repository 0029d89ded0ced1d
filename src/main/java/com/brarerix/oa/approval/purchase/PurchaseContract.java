/*
 * Defines the calls between the purchase form and its presenter. The presenter queries types,
 * approver settings, drafts and last-used approvers, uploads images and saves the request. Each
 * result comes back to the form through a View method.
 */
package com.brarerix.oa.approval.purchase;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddPurchaseDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftPurchaseVO;
import com.brarerix.oa.model.result.approval.TypeModel;

import java.util.List;

public class PurchaseContract {
    /**
     * Callbacks run by the presenter. uploadImageSuccess passes needSubmit back unchanged, so the
     * form can carry it on to saveData.
     */
    interface View extends BaseView {
        void queryPurchaseTypeSuccess(List<TypeModel> typeList);
        void queryDraftSuccess(DraftPurchaseVO vo);
        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo);
        void queryLastSuccess(ApprovesAndRecipientVO vo);
        void uploadImageSuccess(boolean needSubmit, List<ImageResultModel> imageList);
        void submitSuccess(String approvalId);
    }

    /**
     * needSubmit separates a draft save (false) from a real submit (true) across both upload and
     * save.
     */
    interface Presenter extends BasePresenter<View> {
        //1.获取采购类型
        void queryPurchaseType();//分类数据
        //2.获取单个type的草稿数据
        void queryDraft(String typeId, boolean autoWork);
        //3.获取自定义抄送人/审核人员
        void queryCustomReviewerAndRecipientsByTypeId(String typeId);
        //4.获取上次使用的数据
        void queryLast(boolean autoWork);

        //5.上传图片
        void uploadImage(boolean needSubmit, List<ImageResultModel> imageList);
        //6.保存草稿/提交数据
        void saveData(boolean needSubmit, AddPurchaseDTO dto);

    }
}
