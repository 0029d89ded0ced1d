/*
 * MVP contract pairing the conversion screen with its presenter. The view receives type lists
 * keyed by the requested type, duplicate-name outcomes that echo the caller's isNext flag, and a
 * signal when conversion succeeds.
 */
package com.brarerix.crm.thread.convert_consumer;

import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.thread.model.request.ConvertConsumerRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ConvertConsumerContract {
    interface View extends BaseView {

        void queryTypeListSuccess(String type,List<TypeModel> list);

        void queryNameRepeatSuccess(boolean isNext);

        void queryNameRepeatFailure(boolean isNext);

        void convertSuccess();

    }

    interface Presenter extends BasePresenter<ConvertConsumerContract.View> {

        void queryAllType(String type);

        void queryRepeat(boolean isNext, String customerName);

        void convertConsumer(ConvertConsumerRequest request);

    }
}
