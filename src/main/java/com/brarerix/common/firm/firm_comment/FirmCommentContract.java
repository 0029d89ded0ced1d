/*
 * Pairs the review screen's view, which is told when a review posts, with its presenter, which
 * posts it.
 */
package com.brarerix.common.firm.firm_comment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 写评论界面
 */
public class FirmCommentContract {
    interface View extends BaseView {
        void addFirmCommentSuccess();//发布评论成功
    }

    interface Presenter extends BasePresenter<View> {
        void requestComment();

        void addFirmComment(AddFirmCommentDTO addFirmCommentDTO);//发布评论
    }
}
