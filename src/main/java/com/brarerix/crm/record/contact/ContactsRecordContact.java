/*
 * Pairs the list screen with its presenter: the presenter exposes one list request, and the view
 * receives the outcome through one success and one failure callback. The firstPage flag given to
 * the request is returned unchanged in the success callback, so the view can decide whether to
 * replace or append rows.
 */
package com.brarerix.crm.record.contact;

import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.ContactAddRecordVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * Filename:     ContactsRecordContact.java
 * description:  新增联系人契约类
 */
public class ContactsRecordContact {
    /**
     * Implemented by the activity, whose callbacks stop the refresh and load-more indicators.
     */
    interface View extends BaseView {

        /**
         * 请求数据成功
         * @param firstPage                                                                             是否是第一页
         * @param result                                                                                获得列表对象
         */
        void requestListSuccess(boolean firstPage, ContactAddRecordVO result);

        /**
         * 请求数据失败
         */
        void requestListFailure();
    }

    /**
     * Implemented by ContactsRecordPresenter, which posts the request body to the server.
     */
    interface Presenter extends BasePresenter<ContactsRecordContact.View> {

        /**
         * 请求列表
         * @param firstPage                                                                             是否是请求第一页
         * @param isShowProgress                                                                        是否需要显示进度条
         * @param addRecordDTO                                                                          请求列表传参对象
         */
        void requestList(boolean firstPage, boolean isShowProgress, AddRecordDTO addRecordDTO);
    }
}
