/*
 * Declares the view and presenter pair for the new-follow screen. The presenter creates a follow
 * from a type and a DTO and queries type lists by key, and the view gets one success callback for
 * each result.
 */
package com.brarerix.crm.follow.create_new_follow;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.follow.CreateConsumerFollowDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CreateNewFollowContract {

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
