/*
 * Declares the view and presenter pair for creating a next follow-up. The presenter receives a
 * filled bean or a type-block id, and it reports back through the view's two success callbacks.
 */
package com.brarerix.crm.follow.create_next_follow;

import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.follow.CreateConsumerFollowDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CreateNextFollowContract {
    interface View extends BaseView {
        /**
         * blockId is echoed back, so the view can tell which type list arrived.
         */
        void queryTypeListSuccess(String blockId, List<TypeModel> typeModels);
        void createNextFollowSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void queryAllType(String blockId);
        void createNextFollow(CreateConsumerFollowDTO.NextFollowBean nextFollowBean);
    }
}
