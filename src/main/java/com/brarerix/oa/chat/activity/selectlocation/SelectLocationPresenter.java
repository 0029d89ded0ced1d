package com.brarerix.oa.chat.activity.selectlocation;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * 选择位置页面(Presenter)
 */
public class SelectLocationPresenter extends BasePresenterImpl<SelectLocationContract.View> implements SelectLocationContract.Presenter {
}
