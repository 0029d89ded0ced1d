/*
 * Pairs the create screen's view with its presenter. The view calls requestCreate, and the
 * presenter answers through requestCreateSuccess.
 */
package com.brarerix.oa.forum.create;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 创建/编辑帖子或专题
 */
public class ForumCreateContract {

    interface View extends BaseView {
        /**
         * 保存成功后回调
         */
        void requestCreateSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * @param flagType 3：帖子；其他：专题
         */
        void requestCreate(ForumPostDTO dto, int flagType);
    }
}
