package com.brarerix.common.address.address_book_new;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * 通讯录模块-控制器
 */
public class AddressBookPresenter extends BasePresenterImpl<AddressBookContract.View> implements
        AddressBookContract.Presenter {

}
