/*
 * Pairs presenter calls for deleting a comment and toggling its like with view callbacks that
 * report success, the like callback carrying back the row position and operation type.
 */
package com.brarerix.esp.circle.momentdetail.fragment.comment;

import com.brarerix.esp.circle.mymoment.MyMomentSupportModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * Function：评论的删除、点赞
 */
public class CommentConstract {
    interface View extends BaseView{
        void deleteCommentSuccess();

        void addFavorSuccess(int position, int operationType);
    }

    interface Presenter extends BasePresenter<View>{
        void deleteComment(int commentType,Long id);//删除：评论类型：1：一级评论 2：二级或多级评论

        void addFavor(int position, MyMomentSupportModel model);
    }
}
