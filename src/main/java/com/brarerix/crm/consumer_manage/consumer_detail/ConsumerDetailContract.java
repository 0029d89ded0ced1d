/*
 * Declares the MVP pairing for the customer detail screen. The Presenter interface lists the
 * requests the screen can start, and the View interface lists the callback that answers each one.
 * An implementation calls the matching View method once its request succeeds, and BasePresenter
 * types the presenter to this View.
 */
package com.brarerix.crm.consumer_manage.consumer_detail;

import com.brarerix.crm.model.request.consumer_manage.ConsumerDeleteDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerFocusOnDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerRemoveToPublicSeaDTO;
import com.brarerix.crm.model.request.consumer_manage.SignInFieldDTO;
import com.brarerix.crm.model.request.public_sea.PublicSeaHandleConsumerDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerDetailVO;
import com.brarerix.crm.model.result.consumer_manage.FirmResultVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ConsumerDetailContract {

    interface View extends BaseView {

        void requestDetailSuccess(ConsumerDetailVO consumerDetailVO);

        void deleteConsumerSuccess();

        void setFocusOnSuccess();

        void removeToSeaSuccess();

        void createConditionSuccess();

        void getFirmInfoSuccess(FirmResultVO firmResultVO);

        /** 处理公海中客户 */
        void handlePublicConsumerSuccess(int type);

        /**
         * The presenter passes false when the response carries no value, so implementations never
         * receive a null flag here.
         */
        void requestIsMasterSuccess(boolean isMaster);
    }

    interface Presenter extends BasePresenter<View> {

        void requestDetail(String customerId);

        void deleteConsumer(ConsumerDeleteDTO consumerDeleteDTO);

        void setFocusOn(ConsumerFocusOnDTO consumerFocusOnDTO);

        void removeToSea(ConsumerRemoveToPublicSeaDTO consumerRemoveToPublicSeaDTO);

        void createCondition(SignInFieldDTO signInFieldDTO);

        void getFirmInfo(String firmId);

        /** 处理公海中的客户
         * @param operateType ：1.分配；2.锁定；3.领取；4.退回；
         */
        void handlePublicSeaConsumer(int operateType, PublicSeaHandleConsumerDTO publicSeaHandleConsumerDTO);

        void requestIsMaster();
    }

}
