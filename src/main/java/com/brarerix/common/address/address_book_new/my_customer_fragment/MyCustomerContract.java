/*
 * Pairs a customer list screen's view with its presenter: the presenter loads the list and sends a
 * text message to a phone number, and the view has a callback for each result.
 */
package com.brarerix.common.address.address_book_new.my_customer_fragment;

import com.brarerix.common.model.result.MyCustomerVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class MyCustomerContract {

    interface View extends BaseView {
        void requestListSuccess(List<MyCustomerVO> data);
        void sendMsgSuccess();//短信发送成功
    }

    interface Presenter extends BasePresenter<View> {
        void requestList();
        void sendMsg(String phone);//发送短信
    }
}
