/*
 * Declares both sides of the custom approval detail screen. The presenter offers three requests:
 * load detail, repeal and delete comment. Each request has a matching view callback that the
 * presenter calls when the request succeeds.
 */
package com.brarerix.oa.approval.custom.detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.approval.custom.module.ApprovalCustomDetailData;

public class ApprovalCustomDetailContract {

    interface View extends BaseView{

        /** 请求审批单详情成功 */
        void requestDetailDataSuccess(ApprovalCustomDetailData bean);

        /** 撤销审批成功 */
        void cancelApprovalSuccess();

        /** 删除评论成功 */
        void deleteCommentSuccess();
    }

    interface Presenter extends BasePresenter<View>{

        /** 请求审批单详情 */
        void requestDetailData(String id);

        /** 撤销审批 */
        void cancelApproval(String id);

        /** 删除评论 */
        void deleteComment(String commentId);
    }
}
