/*
 * Presenter for the picture detail screen, adding nothing beyond the base presenter behaviour.
 */
package com.brarerix.esp.circle.picdetail;

import com.brarerix.mvp.BasePresenterImpl;

public class PicDetailPresenter extends BasePresenterImpl<PicDetailConstract.View>
        implements PicDetailConstract.Presenter {
}
