/*
 * Presenter for the image details screen; it adds nothing to BasePresenterImpl.
 */
package com.brarerix.esp.ui.mine.collects.img_details;

import com.brarerix.mvp.BasePresenterImpl;

public class ImgDetailsPresenter extends BasePresenterImpl<ImgDetailsContract.View> implements ImgDetailsContract.Presenter {

}
