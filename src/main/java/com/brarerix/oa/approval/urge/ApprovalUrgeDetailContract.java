/*
 * Contract for the urge detail screen. The presenter loads an urge, revokes it and lists its
 * comments, and answers with getUrgeDetailSuccess, revokeSuccess and getCommentListSuccess.
 */
package com.brarerix.oa.approval.urge;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.approval.urge.bean.ApprovalUrgeVO;
import com.brarerix.oa.approval.urge.bean.UrgeCommonBean;

import java.util.List;

public interface ApprovalUrgeDetailContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * The ids arrive as varargs. The activity passes approveId, companyId, urgeId and userId
         * for the detail, and userId, companyId and urgeId for a revoke.
         */
        void getUrgeDetail(String... params);

        void revokeUrgeMessage(String... args);

        void getUrgeCommentList(String urgeId);
    }

    interface View extends BaseView {
        void getUrgeDetailSuccess(ApprovalUrgeVO  data);

        void revokeSuccess();

        void getCommentListSuccess(List<UrgeCommonBean> data);
    }
}
