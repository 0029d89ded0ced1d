/*
 * Declares the view and presenter pair for creating a follow record. The presenter takes a follow
 * type with a DTO and asks for type lists by key. The view receives each result through its
 * matching success callback.
 */
package com.brarerix.crm.follow.create_follow;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.follow.CreateConsumerFollowDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CreateFollowContract {

    interface View extends BaseView {
        void uploadAttachmentSuccess(List<ImageResultModel> selectList);

        void createConsumerFollowSuccess();

        void queryTypeListSuccess(String key, List<TypeModel> list);
    }

    interface Presenter extends BasePresenter<View> {
        void createConsumerFollow(int followType, CreateConsumerFollowDTO dto);

        void queryAllType(String key);
    }
}
