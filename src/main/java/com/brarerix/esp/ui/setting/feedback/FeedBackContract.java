/*
 * Declares what the feedback screen and its presenter offer each other: the presenter sends text
 * with image models, and the view hears back through onSuccess or through onFailure with the
 * HttpFailure.
 */
package com.brarerix.esp.ui.setting.feedback;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class FeedBackContract {
    interface View extends BaseView {
        void onSuccess();

        void onFailure(HttpFailure failure);
    }

    interface Presenter extends BasePresenter<FeedBackContract.View> {
        void sendData(String title, List<ImageResultModel> fileList);
    }

}
