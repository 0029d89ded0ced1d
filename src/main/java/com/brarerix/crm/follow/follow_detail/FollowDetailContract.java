/*
 * Pairs the follow-up detail screen with its presenter: the presenter exposes three requests,
 * loading the detail, deleting the record and posting a comment, and each has one matching success
 * callback on the view.
 */
package com.brarerix.crm.follow.follow_detail;

import com.brarerix.crm.model.request.follow.AddCommentDTO;
import com.brarerix.crm.model.request.follow.DeleteFollowDTO;
import com.brarerix.crm.model.request.follow.FollowDetailDTO;
import com.brarerix.crm.model.result.follow.FollowDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * Both nested interfaces are package-private, so only classes in this package implement them.
 */
public class FollowDetailContract {

    interface View extends BaseView {

        /**
         * 详情请求成功
         *
         * @param detailVO
         */
        void requestDetailSuccess(FollowDetailVO detailVO);

        /**
         * 删除跟进成功
         */
        void deleteFollowSuccess();

        /**
         * 发表评论成功
         */
        void publishCommentSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 请求跟进详情
         *
         * @param dto
         */
        void requestDetail(FollowDetailDTO dto);

        /**
         * 删除跟进
         *
         * @param dto
         */
        void deleteFollow(DeleteFollowDTO dto);

        /**
         * 发表评论
         *
         * @param dto
         */
        void publishComment(AddCommentDTO dto);
    }
}
