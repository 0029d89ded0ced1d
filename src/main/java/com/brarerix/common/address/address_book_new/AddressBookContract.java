/*
 * Declares empty view and presenter interfaces that tie the address book screen to its presenter.
 */
package com.brarerix.common.address.address_book_new;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 通讯录模块-契约类
 */
class AddressBookContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
