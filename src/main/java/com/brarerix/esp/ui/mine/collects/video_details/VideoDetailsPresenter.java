/*
 * Presenter for the video details screen; it adds nothing to BasePresenterImpl.
 */
package com.brarerix.esp.ui.mine.collects.video_details;

import com.brarerix.mvp.BasePresenterImpl;

public class VideoDetailsPresenter extends BasePresenterImpl<VideoDetailsContract.View> implements VideoDetailsContract.Presenter {

}
