/*
 * Presenter for the video recording screen, adding nothing beyond the base presenter behaviour.
 */
package com.brarerix.esp.circle.publish_dynamic_of_video;

import com.brarerix.mvp.BasePresenterImpl;

public class PublishDynamicOfVideoPresenter extends BasePresenterImpl<PublishDynamicOfVideoContract.View>
        implements PublishDynamicOfVideoContract.Presenter {
}
