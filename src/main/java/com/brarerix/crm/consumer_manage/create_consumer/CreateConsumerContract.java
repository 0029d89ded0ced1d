/*
 * Declares the contract between the customer creation screen and its presenter, covering type
 * option lists, firm name suggestions, a duplicate-name check and the final submit. queryRepeat
 * hands needVerify back unchanged on both success and failure, so the view knows which check it
 * started whichever way it ends.
 */
package com.brarerix.crm.consumer_manage.create_consumer;

import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.consumer_manage.ConsumerCreateDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CreateConsumerContract {

    interface View extends BaseView {

        void queryTypeListSuccess(String type, List<TypeModel> list);

        void queryFirmNameListSuccess(List<String> data);

        void queryNameRepeatSuccess(boolean needVerify);

        void queryNameRepeatFailure(boolean needVerify);

        void commitSuccess(String data);
    }

    interface Presenter extends BasePresenter<View> {

        void queryAllType(String type);

        void queryFirmNameList(String name);

        void queryRepeat(boolean needVerify, String name);

        void commit(ConsumerCreateDTO dto);
    }
}
