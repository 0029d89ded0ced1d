/*
 * Image viewer presenter; adds nothing beyond its base class.
 */
package com.brarerix.oa.chat.activity.checkbigimg;

import com.brarerix.mvp.BasePresenterImpl;

public class CheckBigImgPresenter extends BasePresenterImpl<CheckBigImgContract.View> implements CheckBigImgContract.Presenter {

}
